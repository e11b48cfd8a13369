// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A loaded feed ad. render() reports a size later: the screen width and a 16:9 height, in pixels.
 * The view reports the show the first time it is attached to a window, and a click on the view
 * reports a click.
 */
public class KsFeedAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final int ecpm;
    private InteractionListener listener;
    private boolean shown;

    KsFeedAd(Context context, int ecpm) {
        this.ecpm = ecpm;
        view = new FrameLayout(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                handler.post(() -> {
                    if (listener != null) {
                        listener.onAdShow();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getView() {
        return view;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        handler.post(() -> {
            float width = view.getResources().getDisplayMetrics().widthPixels;
            float height = width * 9 / 16;
            if (listener != null) {
                listener.onRenderSuccess(width, height);
            }
        });
    }

    public interface InteractionListener {
        void onRenderSuccess(float width, float height);

        void onAdShow();

        void onAdClick();
    }
}
