// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A loaded interstitial ad. show(activity) later lays the ad's view over the activity's content and
 * reports the show; only the first show counts. A click on the view reports a click; a click on
 * its close button removes the view and reports the close.
 */
public class KsInterstitialAd {

    final Handler handler = new Handler(Looper.getMainLooper());
    private final int ecpm;
    InteractionListener listener;
    private boolean shown;

    KsInterstitialAd(int ecpm) {
        this.ecpm = ecpm;
    }

    public int getECPM() {
        return ecpm;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        handler.post(() -> {
            if (activity.isFinishing()) {
                return;
            }
            FrameLayout view = new FrameLayout(activity);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClick();
                }
            });
            TextView close = new TextView(activity);
            close.setText("×");
            close.setOnClickListener(v -> {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (listener != null) {
                    listener.onAdClose();
                }
            });
            view.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            View content = activity.findViewById(android.R.id.content);
            if (content instanceof ViewGroup) {
                ((ViewGroup) content).addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (listener != null) {
                listener.onAdShow();
            }
            onShown();
        });
    }

    void onShown() {
    }

    public interface InteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();
    }
}
