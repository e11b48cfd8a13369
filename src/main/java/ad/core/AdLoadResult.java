/*
 * Base class for load results; onEvent does nothing unless a subclass overrides it.
 */
package ad.core;

public abstract class AdLoadResult {
    public void onEvent(String msg){}
}
