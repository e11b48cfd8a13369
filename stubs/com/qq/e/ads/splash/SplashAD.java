// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * One splash slot. fetchAdOnly() loads the ad (valid for 30 minutes); showAd() puts its view in
 * the container, reports the presentation and exposure, ticks every second for 5 seconds and then
 * reports the dismissal. A click on the splash view is reported as an ad click.
 */
public class SplashAD {

    private static final String TAG = "SplashAD";
    private static final int ERROR_NO_POS_ID = 4001;
    private static final int ERROR_NOT_READY = 4014;
    private static final long VALID_MILLIS = 30 * 60 * 1000L;
    private static final long COUNTDOWN_MILLIS = 5000;
    private static final long TICK_MILLIS = 1000;
    private static final int PRICE = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private final int fetchDelay;

    private FrameLayout splashView;
    private boolean loaded;
    private boolean shown;
    private long expireAt;
    private int ecpm = -1;

    public SplashAD(Activity activity, String posId, SplashADListener listener, int fetchDelay) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
        this.fetchDelay = fetchDelay;
    }

    /**
     * Loads without showing. The fetch delay is kept but never runs out.
     */
    public void fetchAdOnly() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                Log.w(TAG, "splash load failed: posId is null or empty");
                if (listener != null) {
                    listener.onNoAD(new AdError(ERROR_NO_POS_ID, "posId is null or empty"));
                }
                return;
            }
            loaded = true;
            shown = false;
            expireAt = SystemClock.elapsedRealtime() + VALID_MILLIS;
            // Fixed here, while the SDK gives the loaded ad's own price.
            ecpm = PRICE;
            splashView = new FrameLayout(activity);
            splashView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onADClicked();
                }
            });
            if (listener != null) {
                listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
            }
        });
    }

    /**
     * Shows a loaded, unexpired ad in the container. Without one (or without a container) the
     * failure is reported later through onNoAD.
     */
    public void showAd(ViewGroup container) {
        if (!loaded || shown || container == null || SystemClock.elapsedRealtime() >= expireAt) {
            handler.post(() -> {
                if (listener != null) {
                    listener.onNoAD(new AdError(ERROR_NOT_READY, "no valid splash ad or container to show"));
                }
            });
            return;
        }
        shown = true;
        if (splashView.getParent() instanceof ViewGroup) {
            ((ViewGroup) splashView.getParent()).removeView(splashView);
        }
        container.addView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        handler.post(() -> {
            if (listener != null) {
                listener.onADPresent();
                listener.onADExposure();
            }
            // Always runs the full five seconds, since this view has no skip button, unlike the
            // SDK's splash.
            tick(COUNTDOWN_MILLIS);
        });
    }

    private void tick(long millisLeft) {
        if (millisLeft <= 0) {
            if (listener != null) {
                listener.onADDismissed();
            }
            return;
        }
        if (listener != null) {
            listener.onADTick(millisLeft);
        }
        handler.postDelayed(() -> tick(millisLeft - TICK_MILLIS), TICK_MILLIS);
    }

    public int getECPM() {
        return ecpm;
    }
}
