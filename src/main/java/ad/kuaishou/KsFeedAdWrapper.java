package ad.kuaishou;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import ad.dispatch.AdViewHolder;

/**
 * <p>
 * describe :  快手信息流广告View包装
 * Keeps the feed ad together with its view, so the ad stays reachable through the holder.
 */
public final class KsFeedAdWrapper extends AdViewHolder {

    /**
     * Fixed at construction; ad and view come from the same load.
     */
    public final KsFeedAd ad;

    public KsFeedAdWrapper(KsFeedAd ad, View view) {
        super(view);
        this.ad = ad;
    }
}
