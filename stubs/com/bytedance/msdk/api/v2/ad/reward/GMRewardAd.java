// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * A reward video: a load answers later (loaded, then cached); a ready ad shows once, plays to the
 * end and grants its reward, carrying a copy of the slot's custom data.
 */
public class GMRewardAd extends GMBaseAd {

    private GMRewardedAdListener rewardAdListener;
    private GMRewardedAdListener playAgainListener;
    private GMAdSlotRewardVideo adSlot;
    private boolean loaded;
    private boolean used;

    public GMRewardAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.rewardAdListener = listener;
    }

    /**
     * Kept for a replay of the video; the stand-in never replays by itself.
     */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
        this.playAgainListener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = checkCodeId();
            if (error != null) {
                if (callback != null) {
                    callback.onRewardVideoLoadFail(error);
                }
                return;
            }
            serve();
            this.adSlot = adSlot;
            loadInfos.add(NETWORK_NAME + " [" + adUnitId + "] reward for user "
                    + (adSlot == null ? null : adSlot.getUserID()));
            loaded = true;
            used = false;
            if (callback != null) {
                callback.onRewardVideoAdLoad();
                callback.onRewardVideoCached();
            }
        });
    }

    /**
     * True once loaded and not yet shown.
     */
    public boolean isReady() {
        return loaded && !used;
    }

    /**
     * Reports, each later than the one before, the show, the end of the video and the granted
     * reward; an ad that is not ready reports a show failure instead.
     */
    public void showRewardAd(Activity activity) {
        if (!isReady()) {
            AdError error = new AdError(40011, loaded ? "reward ad has already been shown" : "reward ad is not loaded");
            mainHandler.post(() -> {
                GMRewardedAdListener listener = rewardAdListener;
                if (listener != null) {
                    listener.onRewardedAdShowFail(error);
                }
            });
            return;
        }
        used = true;
        RewardItem rewardItem = createRewardItem();
        mainHandler.post(() -> {
            markShown();
            GMRewardedAdListener listener = rewardAdListener;
            if (listener != null) {
                listener.onRewardedAdShow();
            }
            // Completion and the reward follow the show at once, and no close comes; the real SDK
            // waits for playback and for the user.
            mainHandler.post(() -> {
                GMRewardedAdListener completeListener = rewardAdListener;
                if (completeListener != null) {
                    completeListener.onVideoComplete();
                }
                mainHandler.post(() -> {
                    GMRewardedAdListener rewardListener = rewardAdListener;
                    if (rewardListener != null) {
                        rewardListener.onRewardVerify(rewardItem);
                    }
                });
            });
        });
    }

    private RewardItem createRewardItem() {
        HashMap<String, Object> customData = new HashMap<>();
        if (adSlot != null) {
            customData.putAll(adSlot.getCustomData());
        }
        return new RewardItem() {
            @Override
            public boolean rewardVerify() {
                // Always true in this stub; the real SDK reports whether the reward was verified.
                return true;
            }

            @Override
            public Map<String, Object> getCustomData() {
                return customData;
            }
        };
    }
}
