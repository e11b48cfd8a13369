// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

/**
 * One served template (express) native ad. render() reports the slot's size later; the ad shows
 * once its rendered view is attached to a window; a click on the view reports a click.
 */
public class GMNativeAd extends GMBaseAd {

    private static final int DEFAULT_WIDTH = 600;

    private final float renderWidth;
    private final float renderHeight;
    private final FrameLayout expressView;
    private GMNativeExpressAdListener nativeAdListener;
    private GMDislikeCallback dislikeCallback;
    private boolean rendered;
    private boolean showReported;
    private boolean destroyed;

    GMNativeAd(Context context, String adUnitId, GMAdSlotNative adSlot) {
        super(context, adUnitId);
        serve();
        int width = adSlot == null ? 0 : adSlot.getWidth();
        int height = adSlot == null ? 0 : adSlot.getHeight();
        if (width <= 0) {
            width = DEFAULT_WIDTH;
        }
        if (height <= 0) {
            height = width / 2;
        }
        this.renderWidth = width;
        this.renderHeight = height;
        // The view stays empty in this stub; the real SDK renders the ad's content into it.
        this.expressView = new FrameLayout(context);
        expressView.setOnClickListener(v -> {
            GMNativeExpressAdListener listener = nativeAdListener;
            if (!destroyed && listener != null) {
                listener.onAdClick();
            }
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                reportShowIfAttached();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * A FrameLayout with no parent until a caller adds it.
     */
    public View getExpressView() {
        return expressView;
    }

    /**
     * Replaces the previous listener.
     */
    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.nativeAdListener = listener;
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void render() {
        if (destroyed) {
            return;
        }
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            rendered = true;
            GMNativeExpressAdListener listener = nativeAdListener;
            if (listener != null) {
                listener.onRenderSuccess(renderWidth, renderHeight);
            }
            reportShowIfAttached();
        });
    }

    /**
     * Drops the ad: no further render, show or click is reported.
     */
    public void destroy() {
        destroyed = true;
        nativeAdListener = null;
        dislikeCallback = null;
    }

    private void reportShowIfAttached() {
        if (destroyed || !rendered || showReported || !expressView.isAttachedToWindow()) {
            return;
        }
        showReported = true;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            markShown();
            GMNativeExpressAdListener listener = nativeAdListener;
            if (listener != null) {
                listener.onAdShow();
            }
        });
    }
}
