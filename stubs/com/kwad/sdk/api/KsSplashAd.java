// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;

/**
 * A loaded splash ad: once shown it counts down COUNTDOWN_MS and reports that its time is over.
 */
public class KsSplashAd extends KsViewAd {

    private static final long COUNTDOWN_MS = 5000;

    KsSplashAd(Context context, int ecpm) {
        super(context, ecpm);
    }

    @Override
    void onShown() {
        handler.postDelayed(() -> {
            if (listener instanceof InteractionListener) {
                ((InteractionListener) listener).onAdTimeOver();
            }
        }, COUNTDOWN_MS);
    }

    public interface InteractionListener extends KsViewAd.InteractionListener {
        void onAdTimeOver();
    }
}
