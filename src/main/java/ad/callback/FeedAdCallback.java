/*
 * Listener for feed ad events: a load or an error, a ready view holder, the rendered width and
 * height, a click and a close.
 */
package ad.callback;

import com.bradabex.ad.base.entity.AdData;

import ad.dispatch.AdViewHolder;

public interface FeedAdCallback {

    void onAdError(String error);

    void onAdLoaded(AdData adData);

    void onAdClick();

    void onAdClose();

    void onAdViewReady(AdViewHolder view);

    void onRenderSuccess(float width, float height);
}
