/*
 * Result of a splash load: an error code and message, or loaded data.
 */
package ad.callback;

public interface SplashLoadCallback {
    void onAdError(int code, String msg);

    void onAdLoaded(Object dataList);
}
