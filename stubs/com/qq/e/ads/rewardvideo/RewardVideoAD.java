// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One reward video slot. A load answers later with the ad (valid for 30 minutes) and its cached
 * video; a show plays it to the end and grants the reward.
 */
public class RewardVideoAD {

    private static final String TAG = "RewardVideoAD";
    private static final int ERROR_NO_POS_ID = 4001;
    private static final int ERROR_NOT_READY = 4014;
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private static final int PRICE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final RewardVideoADListener listener;

    private boolean loaded;
    private boolean shown;
    private long expireAt;
    private int ecpm = -1;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                Log.w(TAG, "reward video load failed: posId is null or empty");
                if (listener != null) {
                    listener.onError(new AdError(ERROR_NO_POS_ID, "posId is null or empty"));
                }
                return;
            }
            loaded = true;
            shown = false;
            expireAt = SystemClock.elapsedRealtime() + VALID_MILLIS;
            // Fixed here, while the SDK gives the loaded ad's own price.
            ecpm = PRICE;
            if (listener != null) {
                listener.onADLoad();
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
     * Plays the loaded ad: later the show and exposure, then the completion and the reward.
     */
    public void showAD() {
        if (!loaded || shown || !isValid()) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onError(new AdError(ERROR_NOT_READY, "no valid ad to show"));
                }
            });
            return;
        }
        shown = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onADShow();
                listener.onADExpose();
            }
            // onADClick and onADClose are never reported here; the SDK reports them when the
            // player is tapped or closed.
            handler.post(() -> {
                if (listener != null) {
                    listener.onVideoComplete();
                    Map<String, Object> reward = new HashMap<>();
                    reward.put("transId", UUID.randomUUID().toString());
                    listener.onReward(reward);
                }
            });
        });
    }

    public boolean hasShown() {
        return shown;
    }

    public boolean isValid() {
        return loaded && SystemClock.elapsedRealtime() < expireAt;
    }

    public int getECPM() {
        return ecpm;
    }
}
