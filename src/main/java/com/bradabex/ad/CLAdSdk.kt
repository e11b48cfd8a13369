/*
 * Singleton entry point that implements ICLAd by wiring GromoreSdk setup, user info and analytics
 * events to one shared AdProvider dispatcher. Every union made by createUnion gets that same
 * dispatcher, so reward caching through loadAd and the interface's banner, interstitial, reward
 * and splash paths all go through it. initSdk runs the interface's default preload for sourceId
 * before initializing GromoreSdk.
 */
package com.bradabex.ad

import android.app.Activity
import android.content.Context
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bradabex.ad.base.ICLAd
import com.bradabex.ad.base.cl.CLAdUnion
import app.ad.provider.AdProviderImpl
import ad.core.NativeAdCallback
import ad.dispatch.AdAdapter
import ad.dispatch.AdProvider
import ads.sdk.core.gromore.GromoreSdk
import app.ad.sdk.config.UserConfig
import com.umeng.analytics.MobclickAgent
import gromore.feed.NativeFeedLoader

class CLAdSdk private constructor() : ICLAd {

    companion object {
        /**
         * Created on the first getInstance call and returned on every later call.
         */
        private var instance: CLAdSdk? = null

        fun getInstance(): CLAdSdk = instance ?: CLAdSdk().apply { instance = this }
    }

    private var adProvider: AdProvider? = null
    /**
     * Evaluated once, on first use: if adProvider is still null then, an AdProviderImpl is built
     * and kept, even if adProvider is set later.
     */
    private val dispatcher: AdProvider by lazy {
        adProvider ?: AdProviderImpl()
    }

    override fun initSdk(sourceId: String, appId: String, context: Context, call: (result: Boolean) -> Unit) {
        super.initSdk(sourceId, appId, context, call)
        // The callback reports true as soon as init returns, whatever the outcome of the GroMore
        // setup.
        GromoreSdk.init(context, appId)
        call(true)
    }

    override fun createUnion(activity: Activity): CLAdUnion {
        return CLAdUnion(activity, dispatcher)
    }

    override fun loadSplashAd(
        activity: Activity,
        codeId: String,
        width: Int,
        listener: NativeAdCallback
    ) {
        // Splash requests are served by a native feed loader, passing 0 and a load flag of true.
        NativeFeedLoader(activity, codeId, width, 0, listener).load(true)
    }

    override fun loadAd(activity: Activity, codeId: String, listener: ((AdAdapter?) -> Unit)?) {
        // Each call builds a fresh union and caches a reward ad for codeId; the listener may
        // receive a null adapter.
        createUnion(activity).cacheReward(codeId, listener)
    }

    fun setUserInfo(map: Map<String, String>) {
        val configUserInfo = GMConfigUserInfoForSegment()
        // A missing key passes null to the segment and to UserConfig.userId.
        configUserInfo.setUserId(map["userId"])
        configUserInfo.setChannel(map["channel"])
        GromoreSdk.setUserInfo(configUserInfo)
        UserConfig.userId = map["userId"]
    }

    /** Reports an event of the Dart side to the app's analytics; AppFlutterPlugin calls it by reflection. */
    @Suppress("unused")
    private fun onEvent(context: Context, eventId: String, map: Map<String, Any?>?) {
        MobclickAgent.onEventObject(context, eventId, map ?: emptyMap())
    }
}
