/*
 * Listener for banner ad events: loaded data, errors, opening, showing, clicks, closing and
 * leaving the app. DefaultImpls gives empty static bodies for only five of these, so onDataLoaded
 * and onAdShow always need a real implementation.
 */
package ad.callback;

public interface BannerCallback {
    void onDataLoaded(Object object);

    void onAdError(String error);

    void onAdClosed();

    void onAdClicked();

    void onAdOpened();

    void onAdShow();

    void onAdLeftApplication();

    final class DefaultImpls {
        public static void onAdClosed(BannerCallback callback) {}

        public static void onAdClicked(BannerCallback callback) {}

        public static void onAdLeftApplication(BannerCallback callback) {}

        public static void onAdOpened(BannerCallback callback) {}

        public static void onAdError(BannerCallback callback, String msg) {}
    }
}
