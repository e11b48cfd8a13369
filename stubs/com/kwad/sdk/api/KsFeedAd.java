// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;

/**
 * A loaded feed ad. render() reports a size later: the screen width and a 16:9 height, in pixels.
 */
public class KsFeedAd extends KsViewAd {

    KsFeedAd(Context context, int ecpm) {
        super(context, ecpm);
    }

    public void render() {
        handler.post(() -> {
            float width = view.getResources().getDisplayMetrics().widthPixels;
            if (listener instanceof InteractionListener) {
                ((InteractionListener) listener).onRenderSuccess(width, width * 9 / 16);
            }
        });
    }

    public interface InteractionListener extends KsViewAd.InteractionListener {
        void onRenderSuccess(float width, float height);
    }
}
