/*
 * Loads an ad for a position id by asking the AdProvider for an ordered list of AdData and trying
 * each entry through AdRouter until one adapter reports that it has loaded. load first hands out a
 * ready adapter held in CurrentAdHolder and clears it, so it is used once; cacheReward fills that
 * holder in advance. loadNext walks one shared ListIterator and attaches a load callback for the
 * adapter's type. That callback's error path moves on to the next entry, and its success path
 * calls result with isCache false. getBannerAd and getSplashAd run the same fallback chain but
 * narrow the adapter to their own type.
 */
package com.bradabex.ad.base.cl

import android.app.Activity
import android.util.Log
import com.bradabex.ad.base.entity.AdData
import ad.dispatch.AdAdapter
import ad.dispatch.CurrentAdHolder
import ad.dispatch.AdRouter
import ad.dispatch.AdProvider
import ad.dispatch.BannerAdSource
import ad.dispatch.FeedAdSource
import ad.dispatch.InterstitialAdSource
import ad.dispatch.RewardAd
import ad.dispatch.SplashAdSource
import ad.dispatch.AdViewHolder
import ad.callback.BannerLoadCallback
import ad.callback.FeedLoadCallback
import ad.callback.InterstitialLoadCallback
import ad.callback.RewardLoadCallback
import ad.callback.SplashLoadCallback

class CLAdUnion(context: Activity, private val dispatcher: AdProvider) {

    /**
     * Turns each AdData into an adapter; it is built from the same provider that supplies the ad
     * lists.
     */
    private val loader = AdRouter(context, dispatcher)

    fun cacheReward(positionId: String, callback: ((AdAdapter?) -> Unit)?) {
        // Loading is skipped only when a held adapter is ready; a held adapter that is not ready
        // yet leads to a fresh load.
        if (CurrentAdHolder.getCurrent() == null || !CurrentAdHolder.getCurrent()!!.isReady) {
            Log.e("CLAdUnion", "开始加载缓存。。。")
            // The holder is empty or not ready here, so load goes straight to the provider list,
            // and the isCache flag is ignored.
            load(positionId,
                load@{ adSourceReward: AdAdapter?, _: Boolean ->
                    callback?.let {
                        // With a callback, the loaded adapter goes to the caller and is not stored
                        // in CurrentAdHolder; only without a callback is it cached, including a null
                        // result.
                        it(adSourceReward)
                        return@load
                    } ?: CurrentAdHolder.setCurrent(adSourceReward)

                }, null)
        }else{
            Log.e("CLAdUnion", "缓存已存在，不再加载。。。")
        }

    }


    fun load(
        positionId: String,
        result: (ad: AdAdapter?, isCache: Boolean) -> Unit,
        preGet: ((AdAdapter) -> Unit)? = null
    ) {
        // A ready cached adapter is handed out once without querying the provider. It is still in
        // CurrentAdHolder while result runs and is cleared right after.
        if (CurrentAdHolder.getCurrent() != null && CurrentAdHolder.getCurrent()!!.isReady) {
            result(CurrentAdHolder.getCurrent(), true)
            CurrentAdHolder.setCurrent(null)
            Log.e("CLAdUnion", "使用缓存。。。")
            return
        }

        loadAdList(codeId =  positionId, listener = {
            if (it.isEmpty()) {
                result(null, false)
            } else {
                val iterator = it.listIterator()
                loadNext(iterator, result, preGet)
            }
        })
    }

    private fun loadAdList(codeId: String, listener: (List<AdData>) -> Unit) {
        dispatcher.loadAds(codeId, listener)
    }

    private fun ListIterator<AdData>.nextAd(): AdData? {
        return if (this.hasNext()) {
            this.next()
        } else {
            null
        }
    }

    // Tries the remaining ads in order until one of them loads.
    private fun loadNext(
        iterator: ListIterator<AdData>,
        result: (AdAdapter?, Boolean) -> Unit,
        preGet: ((AdAdapter) -> Unit)? = null
    ) {
        // Each call uses up one entry. With entries A, B and C, where A routes to null and B
        // reports an error, the third call loads C and result gets C with isCache false. Running
        // past the last entry gives null.
        val ad = iterator.nextAd()
        if (ad == null) {
            result(null, false)
            return
        }

        loader.route(ad) {
            if (it == null) {
                loadNext(iterator, result, preGet)
                return@route
            }
            // preGet sees every adapter that routing produces, before its load starts, including
            // adapters that later fail and are skipped.
            preGet?.invoke(it)

            when (it) {
                is RewardAd ->
                    it.setRewardLoadCallback(object : RewardLoadCallback {
                        override fun onRewardVideoAdLoad() {}

                        // A reward ad counts as loaded only when its video is cached, not on the
                        // earlier load event.
                        override fun onRewardVideoCached() {
                            result(it, false)
                        }

                        override fun onAdError(message: String) {
                            loadNext(iterator, result, preGet)
                        }
                    })
                is BannerAdSource ->
                    it.setLoadCallback(object : BannerLoadCallback {
                        override fun onError(code: Int, message: String) {
                            loadNext(iterator, result, preGet)
                        }

                        override fun onLoaded(ad: Any?) {
                            result(it, false)
                        }
                    })
                is SplashAdSource ->
                    it.setSplashLoadCallback(object : SplashLoadCallback {
                        override fun onAdError(code: Int, message: String) {
                            loadNext(iterator, result, preGet)
                        }

                        override fun onAdLoaded(ad: Any?) {
                            result(it, false)
                        }
                    })

                is InterstitialAdSource ->
                    it.setLoadCallback(object : InterstitialLoadCallback {

                        override fun onInterstitialLoad() {
                            result(it, false)
                        }

                        override fun onInterstitialLoadError(message: String) {
                            loadNext(iterator, result, preGet)
                        }
                    })
                is FeedAdSource ->
                    it.setLoadCallback(object : FeedLoadCallback {
                        override fun onAdViewReady(adViewHolder: AdViewHolder) {
                            result(it, false)
                        }

                        override fun onAdError(message: String) {
                            loadNext(iterator, result, preGet)
                        }
                    })
                else -> return@route
            }
            // Starts loading once the matching callback is attached.
            it.load(false)
        }
    }

    fun getBannerAd(positionId: String, result: (BannerAdSource?) -> Unit) {
        loadAdList(positionId) {
            if (it.isEmpty()) {
                result(null)
                return@loadAdList
            }
            loadNext(
                it.listIterator(), { ad, _ ->
                    result(ad as? BannerAdSource)
                }, null
            )
        }
    }

    fun getSplashAd(
        positionId: String,
        result: (SplashAdSource?) -> Unit,
        preGet: (SplashAdSource) -> Unit
    ) {
        loadAdList(positionId) {
            if (it.isEmpty()) {
                result(null)
                return@loadAdList
            }
            loadNext(
                it.listIterator(), { ad, _ ->
                    result(ad as? SplashAdSource)
                }, { ad ->
                    preGet(ad as SplashAdSource)
                }
            )
        }
    }

}
