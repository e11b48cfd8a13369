// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad.banner;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * A banner: a load answers later with a banner view, which shows once it is attached to a window
 * and reports a click when clicked.
 */
public class GMBannerAd extends GMBaseAd {

    private GMBannerAdListener bannerListener;
    private FrameLayout bannerView;
    private boolean showReported;

    public GMBannerAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.bannerListener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = checkCodeId();
            if (error != null) {
                if (callback != null) {
                    callback.onAdFailedToLoad(error);
                }
                return;
            }
            serve();
            showReported = false;
            bannerView = createBannerView();
            if (callback != null) {
                callback.onAdLoaded();
            }
        });
    }

    /**
     * Null until a load has succeeded.
     */
    public View getBannerView() {
        return bannerView;
    }

    private FrameLayout createBannerView() {
        FrameLayout view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            GMBannerAdListener listener = bannerListener;
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v != bannerView || showReported) {
                    return;
                }
                showReported = true;
                mainHandler.post(() -> {
                    markShown();
                    GMBannerAdListener listener = bannerListener;
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }
}
