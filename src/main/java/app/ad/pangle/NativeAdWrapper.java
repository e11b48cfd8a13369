/*
 * Pairs a loaded express ad with its item view so both travel as one AdViewHolder.
 */
package app.ad.pangle;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dispatch.AdViewHolder;

public final class NativeAdWrapper extends AdViewHolder {

    public final TTNativeExpressAd ad;

    public NativeAdWrapper(TTNativeExpressAd ad, View itemView) {
        super(itemView);
        this.ad = ad;
    }
}
