// Stand-in for the express ad SDK (com.bytedance.sdk.openadsdk), written from this app's calls: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * One loaded reward video. A show plays it to the end and grants the reward.
 */
public final class TTRewardVideoAd {

    private static final int REWARD_AMOUNT = 1;
    private static final String REWARD_NAME = "reward";

    private final Handler handler = new Handler(Looper.getMainLooper());

    private RewardAdInteractionListener rewardListener;
    private RewardAdInteractionListener playAgainListener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    /**
     * Kept for a play-again round, which only a person can start.
     */
    public void setRewardPlayAgainInteractionListener(RewardAdInteractionListener listener) {
        this.playAgainListener = listener;
    }

    /**
     * Later: the show, then the video completes and the reward is granted.
     */
    public void showRewardVideoAd(Activity activity) {
        handler.post(() -> {
            RewardAdInteractionListener listener = rewardListener;
            if (listener != null) {
                listener.onAdShow();
            }
            handler.post(() -> {
                RewardAdInteractionListener current = rewardListener;
                if (current != null) {
                    current.onVideoComplete();
                    current.onRewardVerify(true, REWARD_AMOUNT, REWARD_NAME, 0, "");
                    current.onRewardArrived(true, 0, new Bundle());
                }
            });
        });
    }

    public interface RewardAdInteractionListener {

        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
