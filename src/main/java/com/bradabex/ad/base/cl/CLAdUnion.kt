package com.bradabex.ad.base.cl

import android.app.Activity
import android.util.Log
import com.bradabex.ad.base.entity.AdData
import adsdk.core.union.ad.source.AdAdapter
import adsdk.core.union.ad.source.AdCache
import adsdk.core.union.ad.source.AdLoader
import adsdk.core.union.ad.source.AdProvider
import adsdk.core.union.ad.source.AdSourceBanner
import adsdk.core.union.ad.source.AdSourceFeed
import adsdk.core.union.ad.source.AdSourceInterstitial
import adsdk.core.union.ad.source.AdSourceReward
import adsdk.core.union.ad.source.AdSourceSplash
import adsdk.core.union.ad.source.AdViewHolder
import adsdk.core.union.ad.source.listener.BannerLoadCallback
import adsdk.core.union.ad.source.listener.FeedLoadCallback
import adsdk.core.union.ad.source.listener.InterstitialLoadCallback
import adsdk.core.union.ad.source.listener.RewardLoadCallback
import adsdk.core.union.ad.source.listener.SplashLoadCallback

class CLAdUnion(context: Activity, private val dispatcher: AdProvider) {

    private val loader = AdLoader(context, dispatcher)

    fun cacheReward(positionId: String, callback: ((AdAdapter?) -> Unit)?) {
        // Loading only happens when there is no cached ad or the cached one is not ready; a ready
        // cache is left as is.
        if (AdCache.getCachedAd() == null || !AdCache.getCachedAd()!!.isReady) {
            Log.e("CLAdUnion", "开始加载缓存。。。")
            // This call to load can itself take a ready cached ad, but the check above has just
            // ruled that out.
            load(positionId,
                load@{ adSourceReward: AdAdapter?, _: Boolean ->
                    callback?.let {
                        // With a callback, the loaded adapter goes to the caller and is not stored
                        // in AdCache; only without a callback is it cached, including a null
                        // result.
                        it(adSourceReward)
                        return@load
                    } ?: AdCache.setCachedAd(adSourceReward)

                }, null)
        }else{
            Log.e("CLAdUnion", "缓存已存在，不再加载。。。")
        }

    }


    /**
     * Uses the cache first, then the ad list for positionId in order; an empty list gives (null,
     * false).
     */
    fun load(
        positionId: String,
        result: (ad: AdAdapter?, isCache: Boolean) -> Unit,
        preGet: ((AdAdapter) -> Unit)? = null
    ) {
        // A ready cached ad is handed out once with isCache = true and then cleared, so the next
        // load fetches a fresh list.
        if (AdCache.getCachedAd() != null && AdCache.getCachedAd()!!.isReady) {
            result(AdCache.getCachedAd(), true)
            AdCache.setCachedAd(null)
            Log.e("CLAdUnion", "使用缓存。。。")
            return
        }

        loadAdList(codeId =  positionId, listener = {
            if (it.isEmpty()) {
                result(null, false)
            } else {
                // The iterator is shared by every retry, so each failure moves on to the next ad
                // rather than starting over.
                val iterator = it.listIterator()
                loadNext(iterator, result, preGet)
            }
        })
    }

    private fun loadAdList(codeId: String, listener: (List<AdData>) -> Unit) {
        dispatcher.getAdList(codeId, listener)
    }

    /**
     * Returns null once the list is used up, which ends the retry chain.
     */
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
        val ad = iterator.nextAd()
        if (ad == null) {
            result(null, false)
            return
        }

        // A null adapter from the loader counts as a failure, so the next ad in the list is tried;
        // when the list runs out, result gets (null, false).
        loader.loadAd(ad) {
            if (it == null) {
                loadNext(iterator, result, preGet)
                return@loadAd
            }
            // preGet sees the adapter before its load listener is attached or load() runs, so it
            // can set up the ad before any load callback fires.
            preGet?.invoke(it)

            when (it) {
                is AdSourceReward ->
                    it.setLoadListener(object : RewardLoadCallback {
                        override fun onRewardVideoAdLoad() {}

                        // A reward ad reports success only once its video is cached;
                        // onRewardVideoAdLoad alone is not enough.
                        override fun onRewardVideoCached() {
                            result(it, false)
                        }

                        override fun onLoadFailed(message: String) {
                            loadNext(iterator, result, preGet)
                        }
                    })
                is AdSourceBanner ->
                    it.setLoadListener(object : BannerLoadCallback {
                        override fun onLoadFailed(code: Int, message: String) {
                            loadNext(iterator, result, preGet)
                        }

                        override fun onLoaded(ad: Any?) {
                            result(it, false)
                        }
                    })
                is AdSourceSplash ->
                    it.setLoadListener(object : SplashLoadCallback {
                        override fun onLoadFailed(code: Int, message: String) {
                            loadNext(iterator, result, preGet)
                        }

                        override fun onLoaded(ad: Any?) {
                            result(it, false)
                        }
                    })

                is AdSourceInterstitial ->
                    it.setLoadListener(object : InterstitialLoadCallback {

                        override fun onInterstitialLoad() {
                            result(it, false)
                        }

                        override fun onLoadFailed(message: String) {
                            loadNext(iterator, result, preGet)
                        }
                    })
                is AdSourceFeed ->
                    it.setLoadListener(object : FeedLoadCallback {
                        override fun onLoaded(adViewHolder: AdViewHolder) {
                            result(it, false)
                        }

                        override fun onLoadFailed(message: String) {
                            loadNext(iterator, result, preGet)
                        }
                    })
                else -> return@loadAd
            }
            // Starts loading once the matching callback is attached.
            it.load()
        }
    }

    fun getBannerAd(positionId: String, result: (AdSourceBanner?) -> Unit) {
        loadAdList(positionId) {
            if (it.isEmpty()) {
                result(null)
                return@loadAdList
            }
            loadNext(
                it.listIterator(), { ad, _ ->
                    result(ad as? AdSourceBanner)
                }, null
            )
        }
    }

    fun getSplashAd(
        positionId: String,
        result: (AdSourceSplash?) -> Unit,
        preGet: (AdSourceSplash) -> Unit
    ) {
        loadAdList(positionId) {
            if (it.isEmpty()) {
                result(null)
                return@loadAdList
            }
            loadNext(
                it.listIterator(), { ad, _ ->
                    result(ad as? AdSourceSplash)
                }, { ad ->
                    preGet(ad as AdSourceSplash)
                }
            )
        }
    }

}
