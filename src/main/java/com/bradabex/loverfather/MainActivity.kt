/*
 * Hosts the Flutter UI, adding two plugins to its engine, and provides loadSplash. loadSplash lays
 * a full-window container over the content, initialises the ad SDK and shows a splash into that
 * container. It removes the container once the ad errors, is dismissed, times out or is skipped.
 */
package com.bradabex.loverfather

import ad.callback.SplashCallback
import android.view.ViewGroup
import android.widget.FrameLayout
import app.flutter.plugin.AdPlatformViewPlugin
import com.bradabex.ad.CLAdSdk
import com.bradabex.ad.base.entity.AdData
import com.bradabex.loverfather.plugins.AppFlutterPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        // Plugins are added after the superclass has configured the engine, on the same engine
        // instance.
        flutterEngine.plugins.add(AppFlutterPlugin(this))
        flutterEngine.plugins.add(AdPlatformViewPlugin())
    }

    /**
     * Initialises the ad SDK, then shows the position's splash ad in a container over the Flutter
     * view; the container goes away when the splash ends or fails.
     */
    fun loadSplash(positionId: String) {
        val container = FrameLayout(this)
        // addContentView stacks the container on top of the existing Flutter view, and
        // MATCH_PARENT in both directions makes it cover the whole window.
        addContentView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The safe cast makes close a no-op once the container has no parent. Several ending
        // callbacks for one ad, such as time-over followed by dismiss, therefore remove it only
        // once.
        val close: () -> Unit = { (container.parent as? ViewGroup)?.removeView(container) }
        val sdk = CLAdSdk.getInstance()
        // The show call runs only inside the init completion block, so the ad is requested after
        // the SDK is initialised. The container is already on screen by then.
        sdk.initSdk(positionId, getString(R.string.ad_app_id), this) {
            sdk.showBannerAd(this, positionId, container, object : SplashCallback {
                override fun onAdLoaded(list: AdData) {}
                override fun onAdError(code: Int, msg: String?) = close()
                override fun onAdDismiss() = close()
                override fun onAdClicked() {}
                override fun onAdTimeOver() = close()
                override fun onAdSkip() = close()
            })
        }
    }
}
