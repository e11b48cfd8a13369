/*
 * Listener for splash display events: loaded data, an error with a code, dismiss, click, time-over
 * and skip. DefaultImpls holds empty static bodies only for click and dismiss.
 */
package ad.callback;

import com.bradabex.ad.base.entity.AdData;

public interface SplashCallback {
    void onAdLoaded(AdData list);

    void onAdError(int code, String msg);

    void onAdDismiss();

    void onAdClicked();

    void onAdTimeOver();

    void onAdSkip();

    final class DefaultImpls {
        public static void onAdClicked(SplashCallback callback) {
        }

        public static void onAdDismiss(SplashCallback callback) {
        }
    }
}
