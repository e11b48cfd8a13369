/*
 * Loads and plays a rewarded video from the TTAdSdk for the RewardAd contract. load requests the
 * video, but only the cache callback stores the ad and sets cached. isReady therefore turns true
 * after caching, not after the first load callback. show clears cached, binds a listener for the
 * first play and another for the play-again video, and then starts playback. Both listeners report
 * ecpm on display and forward the same events to the shared RewardAdCallback. The verified flag,
 * set by setRewarded, goes into the reward items they pass on.
 */
package app.ad.pangle;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bradabex.ad.base.entity.AdData;

import ad.dispatch.RewardAd;
import ad.callback.RewardAdCallback;
import ad.callback.RewardLoadCallback;
import app.ad.util.CLRewardItem;
import ad.gromore.GroMoreReportKt;

public final class PangSplashAdapter implements RewardAd {

    /**
     * Activity used to create the loader and to start playback.
     */
    public final Activity context;
    public final AdData adData;

    /**
     * Receives playback events; it is read each time an event fires, so it can be set or changed
     * after show.
     */
    public RewardAdCallback listener;

    /**
     * Receives load progress: errors, the loaded ad, and the cached video.
     */
    public RewardLoadCallback loadListener;

    /**
     * Built in the constructor and again by setRewarded, so it carries the current flag; passed to
     * the show callbacks and the play-again reward.
     */
    public CLRewardItem rewardHelper;

    /**
     * Set only when a video is cached; a later cache replaces it.
     */
    public TTRewardVideoAd rewardAd;

    /**
     * Set through setRewarded, together with rewardHelper.
     */
    public boolean verified;

    /**
     * True between a cache result and the next show, which clears it.
     */
    public boolean cached;

    public PangSplashAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
        // No setRewarded call can have happened yet, so the helper starts with verified = false.
        this.rewardHelper = new CLRewardItem(isVerified(), getAdData());
    }

    @Override
    public void setRewardCallback(RewardAdCallback callback) {
        this.listener = callback;
    }

    @Override
    public void setRewardLoadCallback(RewardLoadCallback callback) {
        this.loadListener = callback;
    }

    @Override
    public void load(boolean immediately) {
        //获取广告管理对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        //创建TTAdNative对象
        TTAdNative ttAdNative = ttAdManager.createAdNative(getContext());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdData().getCode())
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("tag123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(TTAdConstant.VERTICAL) //期望视频的播放方向
                .setAdLoadType(TTAdLoadType.UNKNOWN) //用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        //请求激励视频广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // Logs both code and message; only the message reaches the load callback.
            @Override
            public void onError(int code, String message) {
                Log.e("PangRewardAd", "Callback --> onError: " + code + ", " + message);
                RewardLoadCallback adCallback = getLoadListener();
                if (adCallback != null) {
                    adCallback.onAdError(message);
                }
            }

            // Reports loading but does not store the ad, so isReady stays false until the cache
            // callback with the ad arrives.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("PangRewardAd", "Callback --> onRewardVideoCached");
                RewardLoadCallback adCallback = getLoadListener();
                if (adCallback != null) {
                    adCallback.onRewardVideoAdLoad();
                }
            }

            // Left empty; only the overload that receives the ad stores it.
            @Override
            public void onRewardVideoCached() {

            }

            // Stores the ad and marks it cached before telling the load callback, so isReady is
            // already true inside onRewardVideoCached.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e("PangRewardAd", "Callback --> onRewardVideoCached:" + ad);
                setCached(true);
                setRewardAd(ad);
                RewardLoadCallback adCallback = getLoadListener();
                if (adCallback != null) {
                    adCallback.onRewardVideoCached();
                }
            }
        });
    }

    /**
     * Affects reward items built after this call, and rebuilds rewardHelper with the flag.
     */
    @Override
    public void setRewarded(boolean rewarded) {
        this.verified = rewarded;
        // For example, calling setRewarded(true) after construction replaces the helper built with
        // false by one built with true.
        this.rewardHelper = new CLRewardItem(rewarded, getAdData());
    }

    @Override
    public boolean isReady() {
        // Needs both a stored ad and the cached flag. After one cache and one show, rewardAd is
        // still set but cached is false, so this returns false until the next cache.
        return rewardAd != null && cached;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public void show() {
        // Does nothing unless a cached ad is waiting.
        if (isReady()) {
            // Cleared before playback, so a second show call does nothing until another video is
            // cached.
            cached = false;
            TTRewardVideoAd ad = rewardAd;
            if (ad != null) {
                // Listener for the first play of the video.
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Reports ecpm each time the ad appears, then passes on the shared helper
                        // as it stands at that moment.
                        GroMoreReportKt.reportEcpm$default(getAdData(), "pangle", null, null, null, 14, null);
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onRewardCached(rewardHelper);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onRewardClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onVideoError();
                        }
                    }

                    // Left empty; rewards are forwarded only through onRewardArrived.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        // Only a valid arrival is forwarded as a reward; rewardType is not checked.
                        RewardAdCallback callback = getListener();
                        if (callback != null && isRewardValid) {
                            // Builds a new item with the verified flag as it is when the reward
                            // arrives.
                            callback.onRewardLoaded(new CLRewardItem(isVerified(), getAdData()));
                        }
                    }
                });
            }
            ad = rewardAd;
            if (ad != null) {
                // Listener for the play-again video; it forwards the same events as the first
                // listener and is bound again on every show.
                ad.setRewardPlayAgainInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        GroMoreReportKt.reportEcpm$default(getAdData(), "pangle", null, null, null, 14, null);
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onRewardCached(rewardHelper);
                        }
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onRewardClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onVideoComplete();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onVideoError();
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        RewardAdCallback callback = getListener();
                        if (callback != null) {
                            callback.onSkippedVideo();
                        }
                    }

                    @Override
                    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                        RewardAdCallback callback = getListener();
                        if (callback != null && isRewardValid) {
                            // Passes the shared rewardHelper, unlike the first play, which builds
                            // a fresh item.
                            callback.onRewardLoaded(rewardHelper);
                        }
                    }
                });
            }
            ad = rewardAd;
            if (ad != null) {
                // Playback starts after both listeners are bound, so they are in place before the
                // first event.
                ad.showRewardVideoAd(getContext());
            }
        }
    }

    public AdData getAdData() {
        return adData;
    }

    public RewardAdCallback getListener() {
        return listener;
    }

    public RewardLoadCallback getLoadListener() {
        return loadListener;
    }

    /**
     * Current flag from setRewarded; false until that is called.
     */
    public boolean isVerified() {
        return verified;
    }

    /**
     * Set to true by the cache callback and cleared directly by show.
     */
    public final void setCached(boolean cached) {
        this.cached = cached;
    }

    /**
     * Called from the cache callback with the ad the SDK hands over.
     */
    public final void setRewardAd(TTRewardVideoAd rewardAd) {
        this.rewardAd = rewardAd;
    }
}
