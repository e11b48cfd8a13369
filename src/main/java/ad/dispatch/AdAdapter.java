package ad.dispatch;

/**
 * Contract shared by every ad adapter: load, check readiness, then show.
 */
public interface AdAdapter {
    void load(boolean force);
    boolean isReady();
    void show();

    final class DefaultImpls {
        // Kotlin default-argument bridge: bit 0 of mask means force takes its default, false.
        public static void load$default(AdAdapter adapter, boolean force, int mask, Object marker) {
            // A non-null marker means a super call, which this bridge rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: load");
            }
            adapter.load((mask & 1) != 0 ? false : force);
        }
    }
}
