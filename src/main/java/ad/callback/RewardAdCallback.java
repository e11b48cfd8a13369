/*
 * Listener for a rewarded video's lifecycle, from load and caching through click, completion,
 * error, skip and close; DefaultImpls gives only onRewardClick an empty body.
 */
package ad.callback;

import app.ad.util.CLRewardItem;

public interface RewardAdCallback {
    void onAdError(String msg);

    void onRewardLoaded(CLRewardItem item);

    void onRewardedAdClosed();

    void onRewardClick();

    void onRewardCached(CLRewardItem item);

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    final class DefaultImpls {
        public static void onRewardClick(RewardAdCallback callback) {
        }
    }
}
