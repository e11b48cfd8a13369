// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

/**
 * A full-screen interstitial: a load answers later (loaded, then cached); a ready ad shows once.
 */
public class GMInterstitialFullAd extends GMBaseAd {

    private GMInterstitialFullAdListener fullAdListener;
    private boolean loaded;
    private boolean used;

    public GMInterstitialFullAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.fullAdListener = listener;
    }

    public void loadAd(GMAdSlotInterstitialFull adSlot, GMInterstitialFullAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = checkCodeId();
            if (error != null) {
                if (callback != null) {
                    callback.onInterstitialFullLoadFail(error);
                }
                return;
            }
            serve();
            loaded = true;
            used = false;
            if (callback != null) {
                callback.onInterstitialFullAdLoad();
                callback.onInterstitialFullCached();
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
     * Reports the show later; an ad that is not ready reports a show failure instead.
     */
    public void showAd(Activity activity) {
        if (!isReady()) {
            AdError error = new AdError(40011, loaded ? "interstitial ad has already been shown" : "interstitial ad is not loaded");
            mainHandler.post(() -> {
                GMInterstitialFullAdListener listener = fullAdListener;
                if (listener != null) {
                    listener.onInterstitialFullShowFail(error);
                }
            });
            return;
        }
        used = true;
        // Only the show is reported in this stub, and no close follows; the real SDK reports the
        // close when the user dismisses the ad.
        mainHandler.post(() -> {
            markShown();
            GMInterstitialFullAdListener listener = fullAdListener;
            if (listener != null) {
                listener.onInterstitialFullShow();
            }
        });
    }
}
