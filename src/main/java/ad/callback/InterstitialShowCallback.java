/*
 * Listener for an interstitial's display phase: close, error, leaving the app, loaded data and
 * click. DefaultImpls holds empty static bodies only for close and click, so the other three need
 * real implementations.
 */
package ad.callback;

import com.bradabex.ad.base.entity.AdData;

public interface InterstitialShowCallback {
    public void onInterstitialClosed();

    public void onAdError(String error);

    public void onAdLeftApplication();

     void onAdLoaded(AdData adData);

    public void onInterstitialAdClick();

    final class DefaultImpls {
        public static void onInterstitialClosed(InterstitialShowCallback callback) {
        }

        public static void onInterstitialAdClick(InterstitialShowCallback callback) {
        }
    }
}
