// Stand-in for the express ad SDK (com.bytedance.sdk.openadsdk), written from this app's calls: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One loaded express ad (banner, interstitial or feed). Its view reports the show once it is
 * attached to a window, and a click on the view is reported as an ad click.
 */
public final class TTNativeExpressAd {

    static final int TYPE_BANNER = 1;
    static final int TYPE_INTERACTION = 2;
    static final int TYPE_FEED = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int type;
    private final float width;
    private final float height;
    private final FrameLayout expressView;

    private ExpressAdInteractionListener interactionListener;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private int slideIntervalTime;
    private boolean shown;

    TTNativeExpressAd(Context context, int type, float width, float height) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.expressView = new FrameLayout(context);
        expressView.setOnClickListener(v -> {
            ExpressAdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdClicked(expressView, this.type);
            }
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> reportShow());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getExpressAdView() {
        return expressView;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /**
     * Only stored: this stub never reports a dislike, unlike the SDK.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    /**
     * Only stored: this stub never rotates the ad, while the SDK uses the interval to rotate
     * banner ads.
     */
    public void setSlideIntervalTime(int intervalMillis) {
        this.slideIntervalTime = intervalMillis;
    }

    /**
     * Reports the rendered size later, to the interaction listener set at that time.
     */
    public void render() {
        handler.post(() -> {
            ExpressAdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onRenderSuccess(expressView, width, height);
            }
        });
    }

    /**
     * Shows the interstitial: the show is reported later.
     */
    public void showInteractionExpressAd(Activity activity) {
        handler.post(() -> reportShow());
    }

    private void reportShow() {
        if (shown) {
            return;
        }
        shown = true;
        ExpressAdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow(expressView, type);
        }
    }

    public interface ExpressAdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {

        void onAdDismiss();
    }
}
