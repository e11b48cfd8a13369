package ad.callback;

import app.ad.util.RewardItem;

public interface RewardAdCallback {
    void onAdError(String msg);

    void onRewardLoaded(RewardItem item);

    void onRewardedAdClosed();

    void onRewardClick();

    void onRewardCached(RewardItem item);

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();

    /**
     * Only onRewardClick has a no-op default. Every other event must be implemented.
     */
    final class DefaultImpls {
        public static void onRewardClick(RewardAdCallback callback) {
        }
    }
}
