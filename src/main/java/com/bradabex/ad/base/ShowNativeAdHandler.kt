package com.bradabex.ad.base

import com.bradabex.ad.base.entity.AdData
import ads.sdk.core.api.ad.AdAdapter
import ads.sdk.core.api.ad.AdViewHolder
import ads.sdk.core.api.ad.FeedAdSource
import ads.sdk.core.api.ad.listener.FeedAdCallback

/**
 * Used as a load callback taking (adapter, serverVerify); serverVerify is ignored for feed ads.
 */
class ShowNativeAdHandler(private val listener: FeedAdCallback): (AdAdapter?, Boolean) -> Unit {
    override fun invoke(adapter: AdAdapter?, serverVerify: Boolean) {
        // A null adapter reports "empty" and then falls through; the safe cast below then does
        // nothing.
        if (adapter == null) {
            listener.onAdError("empty")
        }
        (adapter as? FeedAdSource)?.setListener(object : FeedAdCallback {
            override fun onAdLoaded(adData: AdData) {
                listener.onAdLoaded(adData)
            }

            override fun onAdViewLoaded(ad: AdViewHolder) {
                listener.onAdViewLoaded(ad)
            }

            override fun onAdError(msg: String?) {
                listener.onAdError(msg)
            }

            override fun onAdClick() {
                listener.onAdClick()
            }

            override fun onAdClose() {
                listener.onAdClose()
            }

            override fun onRenderSuccess(w: Float, h: Float) {
                listener.onRenderSuccess(w, h)
            }
        })
    }
}
