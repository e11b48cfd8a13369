/*
 * Result of an interstitial load: success with no data, or an error message.
 */
package ad.callback;

public interface InterstitialLoadCallback {
    void onInterstitialLoad();
    void onInterstitialLoadError(String error);
}
