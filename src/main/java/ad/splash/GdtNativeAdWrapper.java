/*
 * Holds a loaded native template ad view together with the feed adapter that produced it, so
 * callbacks receive both.
 */
package ad.splash;

import com.qq.e.ads.nativ.NativeExpressADView;

import ad.dispatch.AdViewHolder;

/**
 * <p>
 * describe :  广点通原生模板广告View包装
 */
public final class GdtNativeAdWrapper extends AdViewHolder {

    public final PangBannerAdapter adapter;

    public GdtNativeAdWrapper(PangBannerAdapter adapter, NativeExpressADView view) {
        super(view);
        this.adapter = adapter;
    }

}
