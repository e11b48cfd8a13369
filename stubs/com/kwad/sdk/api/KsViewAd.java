// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A loaded ad with a view of its own. The view reports the show the first time it is attached to a
 * window, and a click on the view reports a click.
 */
public abstract class KsViewAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    final FrameLayout view;
    private final int ecpm;
    InteractionListener listener;
    private boolean shown;

    KsViewAd(Context context, int ecpm) {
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
                onShown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    void onShown() {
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

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();
    }
}
