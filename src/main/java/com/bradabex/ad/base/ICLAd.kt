/*
 * Default AdCore behaviour for this SDK: the lifecycle hooks defer to AdCore, initSdk preloads
 * AdResult for the source id, and memory trimming goes to AdResult. Implementers must supply
 * loadAd and createUnion. Each ad format builds a new CLAdUnion through createUnion, loads by code
 * id, and adapts the returned adapter to the caller's callback. The banner, interstitial and
 * reward paths report "empty" to onAdError when no adapter arrives. The splash path, reached
 * through showBannerAd, reports code 100 with an empty message instead.
 */
package com.bradabex.ad.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.ViewGroup
import ads.sdk.core.api.result.AdResult
import com.bradabex.ad.base.cl.CLAdUnion
import com.bradabex.ad.base.entity.AdData
import ads.sdk.core.api.AdCore
import ad.core.AdLoadResult
import ad.dispatch.AdAdapter
import ad.dispatch.InterstitialAdSource
import ad.dispatch.RewardAd
import ad.callback.BannerCallback
import ad.callback.InterstitialShowCallback
import ad.callback.RewardAdCallback
import ad.callback.SplashCallback

interface ICLAd : AdCore {
    override fun init(context: Context?) {
        super.init(context)
    }

    /**
     * An override that skips calling super, as CLAdSdk calls it, also skips this preload.
     */
    override fun initSdk(sourceId: String, appId: String, context: Context, call: (result: Boolean) -> Unit) {
        AdResult.preload(sourceId)
    }

    override fun onCreate(application: Application) {
        super.onCreate(application)
    }

    override fun onConfigurationChanged(context: Context, newConfig: Configuration) {
        super.onConfigurationChanged(context, newConfig)
    }

    override fun onResume(activity: Activity) {
        super.onResume(activity)
    }

    override fun onContextReady(context: Context) {
        super.onContextReady(context)
    }

    override fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onActivityConfigurationChanged(
        activity: Activity,
        newConfig: Configuration
    ) {
        super.onActivityConfigurationChanged(activity, newConfig)
    }

    override fun onNewIntent(activity: Activity, intent: Intent) {
        super.onNewIntent(activity, intent)
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
    }

    override fun onAttachBaseContext(context: Context) {
        super.onAttachBaseContext(context)
    }

    /**
     * Replaces the AdCore default instead of chaining to it, and hands the level only to AdResult.
     */
    override fun onTrimMemory(level: Int) {
        AdResult.trimMemory(level)
    }

    override fun loadBannerAd(
        activity: Activity,
        codeId: String,
        listener: BannerCallback
    ) {
        createUnion(activity)
            .getBannerAd(codeId) {
                // A null ad fires onAdError only.
                if (it == null) {
                    listener.onAdError("empty")
                    return@getBannerAd
                }
                // The listener receives interaction events before the view is delivered through
                // onDataLoaded.
                it.setInteractionListener(listener)
                listener.onDataLoaded(it.getBannerView())
            }
    }

    // 抽象方法 必须实现
    fun loadAd(activity: Activity, codeId: String, listener: ((AdAdapter?) -> Unit)? = null)

    // 抽象方法 必须实现
    fun createUnion(activity: Activity): CLAdUnion

    override fun loadRewardAd(activity: Activity, codeId: String, listener: AdLoadResult) {

    }

    override fun showInterstitialAd(
        activity: Activity,
        codeId: String,
        listener: InterstitialShowCallback
    ) {
        // The trailing empty lambda is load's third argument; the second lambda receives the
        // adapter and the server-verify flag.
        createUnion(activity)
            .load(codeId, { loadAdapter, _ ->
                if (loadAdapter == null) {
                    // After this report, the safe calls below do nothing, so no ad is shown.
                    listener.onAdError("empty")
                }
                (loadAdapter as? InterstitialAdSource)?.setShowCallback(object : InterstitialShowCallback {
                    override fun onAdError(msg: String?) {
                        listener.onAdError(msg)
                    }

                    override fun onAdLoaded(adData: AdData) {
                        listener.onAdLoaded(adData)
                    }

                    override fun onAdLeftApplication() {
                        listener.onAdLeftApplication()
                    }

                    override fun onInterstitialAdClick() {
                        listener.onInterstitialAdClick()
                    }

                    override fun onInterstitialClosed() {
                        listener.onInterstitialClosed()
                    }
                })
                loadAdapter?.show()
            }) {}
    }

    override fun showExpressAd(
        activity: Activity,
        codeId: String,
        map: Map<String, Any>?,
        listener: RewardAdCallback
    ) {
        createUnion(activity)
            .load(codeId, { loadAdapter, serverVerify ->
                if (loadAdapter == null) {
                    listener.onAdError("empty")
                }
                (loadAdapter as? RewardAd)?.let {
                    // The server-verify flag from load is stored on the reward ad before the
                    // callback is attached and the ad is shown.
                    it.setRewarded(serverVerify)
                    it.setRewardCallback(listener)
                }
                loadAdapter?.show()
            }) {}
    }

    override fun showBannerAd(
        activity: Activity,
        codeId: String,
        group: ViewGroup?,
        listener: SplashCallback
    ) {
        // The second lambda receives the loaded ad or null; the third configures an ad with the
        // container, which may be null, and with the callback.
        createUnion(activity).getSplashAd(codeId, {
            if (it == null) {
                listener.onAdError(100, "")
            } else {
                it.show()
            }
        }, {
            it.setContainer(group)
            it.setSplashCallback(listener)
        })
    }
}
