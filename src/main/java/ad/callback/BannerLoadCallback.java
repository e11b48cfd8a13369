/*
 * Result of a banner load: an error code and message, or the loaded ads.
 */
package ad.callback;

public interface BannerLoadCallback {
    void onError(int code, String msg);
    void onLoaded(Object ads);
}
