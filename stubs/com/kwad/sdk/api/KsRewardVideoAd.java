// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

/**
 * A loaded reward video: shown like an interstitial, then after VIDEO_MS it reports that the video
 * completed and grants the reward.
 */
public class KsRewardVideoAd extends KsInterstitialAd {

    private static final long VIDEO_MS = 5000;

    KsRewardVideoAd(int ecpm) {
        super(ecpm);
    }

    @Override
    void onShown() {
        handler.postDelayed(() -> {
            if (listener instanceof InteractionListener) {
                ((InteractionListener) listener).onVideoComplete();
                ((InteractionListener) listener).onRewardGranted();
            }
        }, VIDEO_MS);
    }

    public interface InteractionListener extends KsInterstitialAd.InteractionListener {
        void onVideoComplete();

        void onRewardGranted();
    }
}
