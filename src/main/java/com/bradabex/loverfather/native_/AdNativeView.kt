/*
 * Hosts a native express ad in a Flutter platform view. Construction starts a load through CLAdSdk
 * at once. If the first loaded item is a GMNativeAd, it is kept, given a render listener and
 * rendered. A successful render scales the ad's express view to fit the requested size and puts it
 * in the inflated container. dispose destroys the kept ad.
 */
package com.bradabex.loverfather.native_

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bradabex.ad.CLAdSdk

import ad.core.NativeAdCallback

import io.flutter.plugin.platform.PlatformView

class AdNativeView(private val context: Context,
                   private val viewId: Int,
                   private val params: Map<*, Any?>?) : PlatformView {

    private val container: ViewGroup by lazy { View.inflate(context, com.bz.simplesdk.adviewdomestic.R.layout.ad_native_view, null) as ViewGroup }
    private val progressBar: View? by lazy { container.findViewById(com.qq.e.union.ks.R.id.progress_bar) }
    /**
     * Set only when a GMNativeAd arrives, so dispose has nothing to destroy if none was delivered.
     */
    private var nativeAd: GMNativeAd? = null

    init {
        Log.e("AdNativeView:${context}", "init:$params")
        loadAd()
    }

    override fun dispose() {
        Log.e("AdNativeView", "dispose")
        nativeAd?.destroy()
    }

    override fun getView(): View {
        Log.e("AdNativeView", "getView$params")
        return container
    }

    private fun loadAd() {
        // Creation params are required; a null map throws before any load starts.
        val args = params!!
        // Dart numbers arrive as Double; a missing width or height becomes 0.0, which makes the
        // fit scale 0.
        val width = args["width"] as Double? ?: 0.0
        val height = args["height"] as Double? ?: 0.0
        // The context must be an Activity or the cast throws; only the width, truncated to Int,
        // goes to the SDK, while height is used just for scaling.
        CLAdSdk.getInstance()
            .loadSplashAd(
                context as Activity,
                args["codeId"] as String,
                width.toInt(),
                object : NativeAdCallback() {
                    override fun onListLoaded(ads: List<*>?) {
                        renderAd(ads?.firstOrNull(), width, height)
                    }
                })
    }

    private fun renderAd(ad: Any?, width:Double, height: Double) {
        // Anything else, including the null from an empty or null list, is ignored and the
        // progress bar stays visible.
        if (ad is GMNativeAd) {
            nativeAd = ad
            ad.setNativeAdListener(object : GMNativeExpressAdListener {
                override fun onRenderSuccess(renderWidth: Float, renderHeight: Float) {
                    container.visibility = View.VISIBLE
                    // Clears any earlier child so a repeated render does not stack views.
                    container.removeAllViews()
                    val childView = ad.expressView
                    val widthRatio = width.toFloat() / renderWidth
                    val heightRatio = height.toFloat() / renderHeight
                    // The smaller ratio keeps the whole ad inside the box: asking for 300x200 with
                    // a 600x300 render gives ratios 0.5 and 0.667, so the scale is 0.5.
                    val scale = widthRatio.coerceAtMost(heightRatio)
                    childView?.scaleX = scale
                    childView?.scaleY = scale
                    container.addView(childView)
                    Log.e("AdNativeView", "${width},${height},onRenderSuccess sw=$renderWidth, sh=$renderHeight," + " scale=$scale")
                    progressBar?.visibility = View.GONE
                }

                override fun onRenderFail(view: View?, msg: String?, code: Int) {
                    progressBar?.visibility = View.GONE
                }

                override fun onAdShow() {
                    progressBar?.visibility = View.GONE
                }

                override fun onAdClick() {
                }

            })
            ad.render()
        }
    }
}
