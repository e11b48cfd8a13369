// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

/**
 * One interstitial slot. A load answers later with the ad (valid for 30 minutes, until shown) and
 * its cached video; a show opens it and reports its exposure.
 */
public class UnifiedInterstitialAD {

    private static final String TAG = "UnifiedInterstitialAD";
    private static final int ERROR_NO_POS_ID = 4001;
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private static final int PRICE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;

    private int maxVideoDuration;
    private boolean loaded;
    private boolean shown;
    private long expireAt;
    private int ecpm = -1;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Only stored: this stub plays no video, so the cap has no effect, while the SDK limits video
     * length by it.
     */
    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                Log.w(TAG, "interstitial load failed: posId is null or empty");
                if (listener != null) {
                    listener.onNoAD(new AdError(ERROR_NO_POS_ID, "posId is null or empty"));
                }
                return;
            }
            loaded = true;
            shown = false;
            expireAt = SystemClock.elapsedRealtime() + VALID_MILLIS;
            ecpm = PRICE;
            if (listener != null) {
                listener.onADReceive();
            }
            // The video is cached in a later step.
            handler.post(() -> {
                if (listener != null) {
                    listener.onVideoCached();
                }
            });
        });
    }

    /**
     * True for a loaded ad that has not expired and has not been shown yet.
     */
    public boolean isValid() {
        return loaded && !shown && SystemClock.elapsedRealtime() < expireAt;
    }

    /**
     * Opens a valid ad; the opening and the exposure are reported later. Without a valid ad
     * nothing is shown.
     */
    public void show() {
        if (!isValid()) {
            Log.w(TAG, "show ignored: no valid ad");
            return;
        }
        shown = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
        });
    }

    public int getECPM() {
        return ecpm;
    }
}
