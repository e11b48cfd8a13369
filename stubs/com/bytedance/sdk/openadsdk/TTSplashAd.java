// Stand-in for the express ad SDK (com.bytedance.sdk.openadsdk), written from this app's calls: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One loaded splash. Once its view is attached to a window it reports the show, counts down
 * 5 seconds and then reports that its time is over.
 */
public final class TTSplashAd {

    private static final int TYPE_SPLASH = 3;
    private static final long COUNTDOWN_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final FrameLayout splashView;

    private AdInteractionListener interactionListener;
    private boolean shown;

    TTSplashAd(Context context) {
        // This stub's splash view is an empty FrameLayout, and nothing here ever calls onAdSkip,
        // whereas the real SDK's splash view displays the ad creative itself.
        splashView = new FrameLayout(context);
        splashView.setOnClickListener(v -> {
            AdInteractionListener listener = interactionListener;
            if (listener != null) {
                listener.onAdClicked(splashView, TYPE_SPLASH);
            }
        });
        splashView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> reportShow());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public View getSplashView() {
        return splashView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    private void reportShow() {
        if (shown) {
            return;
        }
        shown = true;
        AdInteractionListener listener = interactionListener;
        if (listener != null) {
            listener.onAdShow(splashView, TYPE_SPLASH);
        }
        handler.postDelayed(() -> {
            AdInteractionListener current = interactionListener;
            if (current != null) {
                current.onAdTimeOver();
            }
        }, COUNTDOWN_MILLIS);
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
