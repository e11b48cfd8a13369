package ad.kuaishou;

import android.app.Activity;
import android.util.Log;

import com.bradabex.ad.base.entity.AdData;
import com.kwad.sdk.api.KsAdLoader;
import com.kwad.sdk.api.KsRewardVideoAd;

import ad.callback.RewardAdCallback;
import ad.callback.RewardLoadCallback;
import ad.dispatch.RewardAd;
import ad.gromore.GroMoreReportKt;
import app.ad.util.CLRewardItem;

/**
 * <p>
 * describe :  快手激励视频实现
 * load() caches one ad, and show() plays it once. Another play needs a new load.
 */
public final class KsRewardVideoAdapter implements RewardAd {

    /**
     * Used both to create the loader and to play the ad.
     */
    public final Activity context;
    public final AdData adData;

    /**
     * May be null at any time; each event checks it and is dropped when no listener is set.
     */
    public RewardAdCallback listener;

    public RewardLoadCallback loadListener;

    /**
     * Set by a successful load and cleared by show(), so isReady() is true only for an ad that has
     * not been played yet.
     */
    public KsRewardVideoAd rewardAd;

    /**
     * Set through setRewarded. Every reward item built here carries its value at that moment.
     */
    public boolean rewarded;

    public KsRewardVideoAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void load(boolean immediately) {
        // Every call makes a new request. A failed load leaves an earlier unplayed ad in rewardAd,
        // so isReady() can stay true after onAdError.
        new KsAdLoader(getContext()).loadRewardVideoAd(getAdData().getCode(), new KsAdLoader.RewardVideoLoadListener() {
            @Override
            public void onError(int code, String msg) {
                Log.e("KsRewardAd", "Callback --> onError: " + code + ", " + msg);
                if (getLoadListener() != null) {
                    getLoadListener().onAdError(msg);
                }
            }

            @Override
            public void onRewardVideoAdLoad(KsRewardVideoAd ad) {
                // The ad is stored before the callbacks, so a listener that calls show() from
                // onRewardVideoCached finds it ready.
                rewardAd = ad;
                ad.setInteractionListener(new KsRewardVideoAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The eCPM is reported first; onRewardCached is called at show time.
                        GroMoreReportKt.reportEcpm$default(getAdData(), "ks", null, String.valueOf(ad.getECPM()), null, 10, null);
                        if (getListener() != null) {
                            getListener().onRewardCached(new CLRewardItem(isRewarded(), getAdData()));
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (getListener() != null) {
                            getListener().onRewardClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (getListener() != null) {
                            getListener().onRewardedAdClosed();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if (getListener() != null) {
                            getListener().onVideoComplete();
                        }
                    }

                    @Override
                    public void onRewardGranted() {
                        if (getListener() != null) {
                            // The granted reward goes out as onRewardLoaded, with the rewarded
                            // flag as it stands when the grant arrives.
                            getListener().onRewardLoaded(new CLRewardItem(isRewarded(), getAdData()));
                        }
                    }
                });
                // The loaded video is ready to play, so it is reported as loaded and cached.
                if (getLoadListener() != null) {
                    // onRewardVideoAdLoad always comes before onRewardVideoCached, both from this
                    // one load callback.
                    getLoadListener().onRewardVideoAdLoad();
                }
                if (getLoadListener() != null) {
                    getLoadListener().onRewardVideoCached();
                }
            }
        });
    }

    @Override
    public void show() {
        // A call before caching, or a repeat call without a new load, does nothing.
        if (!isReady()) {
            return;
        }
        // rewardAd is cleared before the SDK call, so a repeated show() while this one plays
        // returns early; the local keeps the ad for this call.
        KsRewardVideoAd ad = rewardAd;
        rewardAd = null;
        ad.show(getContext());
    }

    @Override
    public boolean isReady() {
        return rewardAd != null;
    }

    @Override
    public Activity getContext() {
        return context;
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

    public boolean isRewarded() {
        return rewarded;
    }

    @Override
    public void setRewarded(boolean isReward) {
        this.rewarded = isReward;
    }

    @Override
    public void setRewardCallback(RewardAdCallback callback) {
        this.listener = callback;
    }

    @Override
    public void setRewardLoadCallback(RewardLoadCallback callback) {
        this.loadListener = callback;
    }
}
