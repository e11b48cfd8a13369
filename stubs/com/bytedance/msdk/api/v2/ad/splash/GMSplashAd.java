// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

/**
 * A splash: a load answers later (it never times out by itself); a loaded splash shows once, in
 * the given container, and is dismissed when its 5 second countdown is over.
 */
public class GMSplashAd extends GMBaseAd {

    private static final long COUNTDOWN_MILLIS = 5000;

    private GMSplashAdListener splashListener;
    private FrameLayout splashView;
    private boolean loaded;
    private boolean used;

    public GMSplashAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.splashListener = listener;
    }

    public void loadAd(GMAdSlotSplash adSlot, GMSplashAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = checkCodeId();
            if (error != null) {
                if (callback != null) {
                    callback.onSplashAdLoadFail(error);
                }
                return;
            }
            // The slot's timeout is ignored here, so onAdLoadTimeout is never called; the real SDK
            // calls it when a load runs over.
            serve();
            splashView = createSplashView();
            loaded = true;
            used = false;
            if (callback != null) {
                callback.onSplashAdLoadSuccess();
            }
        });
    }

    /**
     * Adds the splash view to the container (when there is one); the show is reported later, and
     * the dismiss 5 seconds after it. Showing an ad that is not loaded, or already shown, reports
     * a show failure.
     */
    public void showAd(ViewGroup container) {
        if (!loaded || used) {
            AdError error = new AdError(40011, loaded ? "splash ad has already been shown" : "splash ad is not loaded");
            mainHandler.post(() -> {
                GMSplashAdListener listener = splashListener;
                if (listener != null) {
                    listener.onAdShowFail(error);
                }
            });
            return;
        }
        used = true;
        if (container != null) {
            ViewParent parent = splashView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(splashView);
            }
            container.addView(splashView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mainHandler.post(() -> {
            markShown();
            GMSplashAdListener listener = splashListener;
            if (listener != null) {
                listener.onAdShow();
            }
            mainHandler.postDelayed(() -> {
                GMSplashAdListener current = splashListener;
                if (current != null) {
                    current.onAdDismiss();
                }
            }, COUNTDOWN_MILLIS);
        });
    }

    private FrameLayout createSplashView() {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            GMSplashAdListener listener = splashListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        return view;
    }
}
