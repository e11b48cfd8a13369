/*
 * A single static slot for the current AdAdapter, null until set; each set replaces the previous
 * value.
 */
package ad.dispatch;

public final class CurrentAdHolder {
    public static AdAdapter current;

    public static AdAdapter getCurrent() {
        return current;
    }

    public static void setCurrent(AdAdapter value) {
        current = value;
    }
}
