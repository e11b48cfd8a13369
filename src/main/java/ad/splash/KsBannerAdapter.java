/*
 * Adapts the ad SDK's rewarded video to the RewardAd interface. load creates a fresh RewardVideoAD
 * whose listener relays SDK events to the load and reward callbacks, read when each event fires.
 * When load was called with showOnCache, the video is shown as soon as it is cached. show plays
 * the ad if isReady passes and otherwise starts a new load that shows on cache; isReady rejects an
 * ad that was already shown or is reported invalid. Each reward item handed out carries the
 * current rewardVerified flag and the ad data.
 */
package ad.splash;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bradabex.ad.base.entity.AdData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ad.callback.RewardAdCallback;
import ad.callback.RewardLoadCallback;
import ad.dispatch.RewardAd;
import app.ad.util.CLRewardItem;
import ad.gromore.GroMoreReportKt;

import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * describe :  广点通激励视频实现
 */
public final class KsBannerAdapter implements RewardAd {

    public final Activity context;
    public final AdData adData;
    /**
     * Set true in onVideoCached and back to false in onADShow.
     */
    public boolean videoCached;
    /**
     * Replaced by each load call; show and isReady treat null as nothing loaded.
     */
    public RewardVideoAD rewardVideoAd;
    public RewardLoadCallback loadListener;
    public RewardAdCallback rewardListener;
    /**
     * Set only through setRewarded. Every CLRewardItem created here carries its current value.
     */
    public boolean rewardVerified;

    public KsBannerAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void load(boolean showOnCache) {
        // showOnCache is captured by this listener, so the choice to auto-show is fixed for each
        // load call.
        rewardVideoAd = new RewardVideoAD(getContext(), getAdData().getCode(), new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (getLoadListener() != null) {
                    getLoadListener().onRewardVideoAdLoad();
                }
            }

            @Override
            public void onVideoCached() {
                setVideoCached(true);
                if (getLoadListener() != null) {
                    getLoadListener().onRewardVideoCached();
                }

                // This completes show's fallback: show calls load(true), and the new ad plays here
                // once its video is cached.
                if (showOnCache) {
                    show();
                }
            }

            @Override
            public void onADShow() {
                setVideoCached(false);
                // When the ad is shown, its eCPM is read from the SDK, turned into a string and
                // reported under the "gdt" tag.
                GroMoreReportKt.reportEcpm$default(getAdData(), "gdt", null, rewardVideoAd == null ? null : String.valueOf(rewardVideoAd.getECPM()), null, 10, null);

                if (getRewardListener() != null) {
                    // The show event is relayed as onRewardCached, while the SDK's reward event
                    // below is relayed as onRewardLoaded.
                    getRewardListener().onRewardCached(new CLRewardItem(isRewardVerified(), getAdData()));
                }
            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (getRewardListener() != null) {
                    getRewardListener().onRewardLoaded(new CLRewardItem(isRewardVerified(), getAdData()));
                }
            }

            @Override
            public void onVideoComplete() {
                if (getRewardListener() != null) {
                    getRewardListener().onVideoComplete();
                }
            }

            @Override
            public void onADClick() {
                if (getRewardListener() != null) {
                    getRewardListener().onRewardClick();
                }
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onADClose() {
                if (getRewardListener() != null) {
                    getRewardListener().onRewardedAdClosed();
                }
            }

            @Override
            public void onError(AdError adError) {
                String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                        adError.getErrorCode(),
                        adError.getErrorMsg());
                Log.e("UnionReward", msg);

                if (getLoadListener() != null) {
                    // Only the message reaches the load callback; the numeric code appears only in
                    // the log line above.
                    getLoadListener().onAdError(adError.getErrorMsg());
                }
            }
        });

        if (rewardVideoAd != null) {
            rewardVideoAd.loadAD();
        }
    }

    @Override
    public void show() {
        // Without a prior load there is nothing to show, and no load is started here.
        if (rewardVideoAd == null) {
            return;
        }
        if (isReady()) {
            rewardVideoAd.showAD();
        } else {
            // Falls back to a fresh request that plays the video once it is cached; the old ad
            // object is replaced.
            load(true);
        }
    }

    @Override
    public boolean isReady() {
        if (rewardVideoAd == null) {
            return false;
        } else if (rewardVideoAd.hasShown()) {
            Toast.makeText(getContext(), "此条广告已经展示过，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
            return false;
        } else {
            boolean isValid = true;
            try {
                // older SDK versions lack isValid(), so probe for it first
                Class<? extends RewardVideoAD> clazz = rewardVideoAd.getClass();
                // getDeclaredMethod throws when the method is absent; the catch then leaves
                // isValid true, so the ad counts as ready.
                clazz.getDeclaredMethod("isValid");
                isValid = rewardVideoAd.isValid();
            } catch (Exception ignore) {
            }
            if (!isValid) {
                Toast.makeText(getContext(), "激励视频广告已过期，请再次请求广告后进行广告展示！", Toast.LENGTH_LONG).show();
                return false;
            } else {
                return true;
            }
        }
    }

    public RewardLoadCallback getLoadListener() {
        return loadListener;
    }

    @Override
    public void setRewardLoadCallback(RewardLoadCallback callback) {
        loadListener = callback;
    }

    public RewardAdCallback getRewardListener() {
        return rewardListener;
    }

    public AdData getAdData() {
        return adData;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public boolean isRewardVerified() {
        return rewardVerified;
    }

    @Override
    public void setRewarded(boolean rewarded) {
        this.rewardVerified = rewarded;
    }

    public final void setVideoCached(boolean videoCached) {
        this.videoCached = videoCached;
    }

    @Override
    public void setRewardCallback(RewardAdCallback callback) {
        rewardListener = callback;
    }

}
