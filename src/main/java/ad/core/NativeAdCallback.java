/*
 * Load result for native ads, delivered as one list of untyped items.
 */
package ad.core;

import java.util.List;

public abstract class NativeAdCallback extends AdLoadResult {
    public abstract void onListLoaded(List<? extends Object> list);
}
