package ad.gromore

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import ad.callback.RewardAdCallback
import ad.callback.RewardLoadCallback
import ad.dispatch.RewardAd
import ad.gromore.GroMoreReportKt.reportShowEcpm
import app.ad.util.CLRewardItem
import app.ad.sdk.config.UserConfig
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.bradabex.ad.base.entity.AdData
import java.util.HashMap

/**
 * Wraps one GMRewardAd for the placement described by adData. load() builds the slot and creates
 * the ad. show() attaches the listeners and displays the ad. handleReward() writes the reward
 * result into adData.bundle and tells rewardListener. Call load() before show(), because show()
 * does nothing until the SDK reports the ad ready.
 */
class GroMoreRewardAd(
    private val context: Activity, private val adData: AdData
) : RewardAd {

    private val tag = "GroMoreReward"
    private var rewardAd: GMRewardAd? = null
    private var rewardListener: RewardAdCallback? = null
    private var loadListener: RewardLoadCallback? = null
    /**
     * Holds the value from setRewarded(). It is read only when show() builds its trackers, so it
     * must be set before show() to take effect.
     */
    private var showing = false
    private var loaded = false

    override fun setRewardCallback(listener: RewardAdCallback?) {
        rewardListener = listener
    }

    override fun setRewardLoadCallback(listener: RewardLoadCallback?) {
        loadListener = listener
    }

    /**
     * Each call builds a new slot and replaces rewardAd with a fresh GMRewardAd. The old instance,
     * its ready state and any listeners from an earlier show() are then no longer reachable
     * through this object.
     */
    override fun load(preload: Boolean) {
        val customData = HashMap<String, Any>()
        customData["pangle"] = "pangle media_extra"
        customData["gdt"] = "gdt custom data"
        customData["ks"] = "ks custom data"
        // The JSON is assembled by string concatenation. For example, posCode "A1" and code "B2"
        // give {"position_code":"A1", "code_id":"B2"}. On the server-side verify path,
        // handleReward reads this value back from the reward's customData under the same key and
        // logs it.
        customData["gromoreExtra"] =
            "{\"position_code\":\"" + adData.posCode + "\", \"code_id\":\"" + adData.code + "\"}"
        // The slot plays muted at volume 0 in portrait. It carries a reward amount of 3 and the
        // current UserConfig.userId, which the SDK can pass on to reward callbacks.
        val rewardAdSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(true)
            .setVolume(0F)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setCustomData(customData)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setUserID(UserConfig.userId)
            .setUseSurfaceView(true)
            .setOrientation(Configuration.ORIENTATION_PORTRAIT)
            .build()

        // adData.code is used as the ad unit id. The callback below refers to rewardAd, so it acts
        // on this instance as long as no later load() has replaced it.
        rewardAd = GMRewardAd(getContext(), adData.code)
        rewardAd?.loadAd(rewardAdSlot, object : GMRewardedAdLoadCallback {
            // loadListener is told before loaded is set. multiBiddingEcpm may be null, and
            // orEmpty() turns that into an empty list so the logging loop simply does not run.
            override fun onRewardVideoAdLoad() {
                loadListener?.onRewardVideoAdLoad()
                loaded = true
                val bestAdInfo = rewardAd?.multiBiddingEcpm.orEmpty()
                for (gmAdEcpmInfo in bestAdInfo) {
                    Log.e(
                        tag,
                        "多阶+client相关信息 AdNetworkPlatformId" + gmAdEcpmInfo.adNetworkPlatformId + "  AdNetworkRitId:" + gmAdEcpmInfo.adNetworkRitId + "  ReqBiddingType:" + gmAdEcpmInfo.reqBiddingType + "  PreEcpm:" + gmAdEcpmInfo.preEcpm + "  LevelTag:" + gmAdEcpmInfo.levelTag + "  ErrorMsg:" + gmAdEcpmInfo.errorMsg
                    )
                }
                Log.e(tag, "load RewardVideo ad success !" + rewardAd?.isReady)
                Log.d(tag, "reward ad loadinfos: " + rewardAd?.adLoadInfoList)
            }

            // This can arrive after onRewardVideoAdLoad. Both callbacks set loaded to true, so the
            // order between them does not matter to that flag.
            override fun onRewardVideoCached() {
                loadListener?.onRewardVideoCached()
                Log.d(tag, "onRewardVideoCached....缓存成功" + rewardAd?.isReady)
                loaded = true
            }

            // Only the error message reaches loadListener. The numeric code is logged.
            override fun onRewardVideoLoadFail(adError: AdError) {
                loadListener?.onAdError(adError.message)
                loaded = false
                Log.e(
                    tag, "load RewardVideo ad error : " + adError.code + ", " + adError.message
                )
                Log.d(tag, "reward ad loadinfos: " + rewardAd?.adLoadInfoList)
            }
        })
    }

    /**
     * Changing this after show() has no effect on the ad already showing, because its trackers
     * were already built from the previous value.
     */
    override fun setRewarded(showing: Boolean) {
        this.showing = showing
    }

    override fun getContext(): Activity = context

    /**
     * This is false until load has created the ad. It also depends on the SDK's readiness and
     * not on the loaded flag.
     */
    override fun isReady(): Boolean = rewardAd?.isReady ?: false

    /**
     * When the ad is not ready this returns without calling any listener, so the caller gets no
     * error callback. Each successful call replaces both listeners with new ones that have new
     * trackers.
     */
    override fun show() {
        if (isReady()) {
            rewardAd?.setRewardAdListener(object : GMRewardedAdListener {
                // The tracker captures the value of showing when show() runs. A later setRewarded
                // call does not change a tracker that already exists.
                private val tracker = CLRewardItem(showing, adData)
                override fun onRewardVerify(rewardItem: RewardItem) {
                    handleReward(tracker, rewardItem)
                }

                // The eCPM is reported at each display. onRewardCached is then given the tracker
                // that a later verified reward will pass to onRewardLoaded.
                override fun onRewardedAdShow() {
                    reportShowEcpm(adData, rewardAd?.showEcpm)
                    rewardListener?.onRewardCached(tracker)
                }

                override fun onRewardedAdShowFail(adError: AdError) {
                    rewardListener?.onAdError(adError.message)
                }

                override fun onRewardClick() {
                    rewardListener?.onRewardClick()
                }

                override fun onRewardedAdClosed() {
                    rewardListener?.onRewardedAdClosed()
                }

                override fun onVideoComplete() {
                    rewardListener?.onVideoComplete()
                }

                override fun onVideoError() {
                    rewardListener?.onVideoError()
                }

                override fun onSkippedVideo() {
                    rewardListener?.onSkippedVideo()
                }
            })
            // The play-again listener keeps its own tracker, so a replay's reward is reported with
            // a separate CLRewardItem. Its close and video-error callbacks are empty, so
            // rewardListener hears onRewardedAdClosed and onVideoError only from the first
            // listener.
            rewardAd?.setRewardPlayAgainListener(object : GMRewardedAdListener {
                private val tracker = CLRewardItem(showing, adData)

                override fun onRewardVerify(rewardItem: RewardItem) {
                    handleReward(tracker, rewardItem)
                }

                override fun onRewardedAdShow() {
                    Log.d(tag, "Callback --> rewardPlayAgain show")
                    reportShowEcpm(adData, rewardAd?.showEcpm)
                    rewardListener?.onRewardCached(tracker)
                }

                override fun onRewardedAdShowFail(adError: AdError) {
                    rewardListener?.onAdError(adError.message)
                }

                override fun onRewardClick() {
                    rewardListener?.onRewardClick()
                }

                override fun onRewardedAdClosed() {
                }

                override fun onVideoComplete() {
                    rewardListener?.onVideoComplete()
                }

                override fun onVideoError() {
                }

                override fun onSkippedVideo() {
                    rewardListener?.onSkippedVideo()
                }
            })

            // An exception from showRewardAd is caught here and reported through onAdError. This
            // is the same callback the SDK uses for its own show failures.
            try {
                rewardAd?.showRewardAd(getContext())
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("GroMoreReward", "show ad failed :" + e)
                rewardListener?.onAdError("show ad failed :$e")
            }
        }
    }

    /**
     * Copies the reward result into adData.bundle. The keys from the nested "extraInfo" Bundle go
     * in first, and then the remaining customData entries overwrite any key they share. A null
     * value from the extraInfo Bundle is stored as "". Only a true rewardVerify() notifies
     * onRewardLoaded, on both the server-side and client-side paths.
     */
    private fun handleReward(tracker: CLRewardItem, rewardItem: RewardItem) {
        // 服务器端回调的结果和key-value信息
        val info = rewardItem.customData as HashMap<String, Any?>
        val verify = info["isGroMoreServerSideVerify"] as Boolean?
        adData.bundle.put("is_verify", rewardItem.rewardVerify())
        // extraInfo is taken out of info so that putAll below copies its entries, not the Bundle
        // object itself. If extraInfo is not a Bundle, it is dropped.
        val extraInfo = info.remove("extraInfo")
        val bundle = if (extraInfo is Bundle) extraInfo else null
        if (null != bundle) {
            for (key in bundle.keySet()) {
                // For example, an extraInfo key "reason" with a null value is stored as "" rather
                // than null.
                adData.bundle[key] = bundle[key] ?: ""
            }
        }
        // For example, if extraInfo held transId "a" and info holds transId "b", the bundle ends
        // with "b".
        adData.bundle.putAll(info)
        val isServerVerify = verify ?: false
        adData.bundle.put("server_side_verify", isServerVerify)
        // On this path the reason, errorCode/errorMsg, gromoreExtra and transId entries are only
        // logged. The listener decision still rests on rewardVerify() alone.
        if (isServerVerify) {
            /* 服务器回调 */
            val rewardVerify = rewardItem.rewardVerify()
            val reason = info["reason"] as Int?
            if (reason != null) {
                Log.d(tag, "rewardItem，开发者服务器回传的reason，开发者不传时为空")
            }
            val errorCode = info["errorCode"] as Int?
            if (errorCode != null) {
                val errMsg = info["errorMsg"] as String?
                Log.d(tag, "rewardItem, gromore服务端验证异常时的错误信息，未发生异常时为0或20000：errorCode:$errorCode, errMsg: $errMsg")
            }
            val extra = info["gromoreExtra"] as String?
            Log.d(tag, "rewardItem, 开发者通过AdSlot传入的extra信息，会透传给媒体的服务器。开发者不传时为空，extra:$extra")
            val transId = info["transId"] as String?
            Log.d(tag, "rewardItem, gromore服务端验证产生的transId，一次广告播放会产生的唯一的transid: $transId")
            if (rewardVerify) {
                //服务端验证远程调用成功，rewardVerify为true
                rewardListener?.onRewardLoaded(tracker)
            }
        } else {
            /* 客户端回调 */
            if (rewardItem.rewardVerify()) {
                rewardListener?.onRewardLoaded(tracker)
            }
        }
        // This log line runs on both paths, whether or not onRewardLoaded was called.
        Log.d(tag, "onRewardVerify")
    }
}
