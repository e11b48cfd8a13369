/*
 * Load-result handler for feed ads. It reports "empty" when no adapter arrives; otherwise it gives
 * a FeedAdSource a callback that forwards each feed event to the wrapped listener. It never shows
 * the ad, and it ignores serverVerify.
 */
package com.bradabex.ad.base

import com.bradabex.ad.base.entity.AdData
import ad.dispatch.AdAdapter
import ad.dispatch.AdViewHolder
import ad.dispatch.FeedAdSource
import ad.callback.FeedAdCallback

class ShowNativeAdHandler(private val listener: FeedAdCallback): (AdAdapter?, Boolean) -> Unit {
    override fun invoke(adapter: AdAdapter?, serverVerify: Boolean) {
        if (adapter == null) {
            listener.onAdError("empty")
        }
        (adapter as? FeedAdSource)?.setInteractionCallback(object : FeedAdCallback {
            override fun onAdLoaded(adData: AdData) {
                listener.onAdLoaded(adData)
            }

            override fun onAdViewReady(ad: AdViewHolder) {
                listener.onAdViewReady(ad)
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
