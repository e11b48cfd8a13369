/*
 * Wraps one GroMore banner slot so the dispatch layer can load it and read back its view. load()
 * builds a fresh GMBannerAd, attaches the shared adListener and requests a slot sized by adWidth.
 * On success the returned view is stored in bannerView, which isReady() and getBannerView() read,
 * and both the load callback and the banner callback are given it. Load failures go only to the
 * load callback, while show, click, close and similar events go through adListener to the banner
 * callback. Callbacks are read only when each event fires, so they can be set before or after
 * load().
 */
package ad.gromore;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

import ad.callback.BannerCallback;
import ad.callback.BannerLoadCallback;
import ad.dispatch.BannerAdSource;

import java.util.Collections;
import java.util.List;

/**
 * Adapts a GroMore banner to BannerAdSource. A banner counts as ready only after a load has succeeded
 * and stored its view. Display is left to the caller through getBannerView().
 */
public final class GroMoreBannerAd implements BannerAdSource {

    public final String logTag = "GroMoreBanner";
    /**
     * Passed as the image width in setImageAdSize on every load, and fixed for the life of the
     * object.
     */
    public final int adWidth;
    public final String codeId;
    public final Activity context;

    /**
     * Null until the first successful load, and each later success overwrites it. A failed load
     * leaves the previous view in place, so isReady() can stay true from an earlier load.
     */
    public View bannerView;
    public BannerLoadCallback loadCallback;
    public BannerCallback bannerCallback;

    public GroMoreBannerAd(int adWidth, Activity context, String codeId) {
        this.adWidth = adWidth;
        this.context = context;
        this.codeId = codeId;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public void load(boolean isPreload) {
        // A new GMBannerAd is made on each call, and here it is referenced only by this local
        // variable and the callbacks below.
        GMBannerAd bannerAd = new GMBannerAd(getContext(), getCodeId());
        // adListener is an instance field initialized at construction, so it is already set when
        // load() runs even though it is declared further down.
        bannerAd.setAdBannerListener(adListener);
        // The image width comes from adWidth with a height argument of 0, and the close button is
        // allowed.
        bannerAd.loadAd(new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setImageAdSize(adWidth, 0)
                .setAllowShowCloseBtn(true)
                .build(), new GMBannerAdLoadCallback() {
                    @Override
                    public void onAdLoaded() {
                        // The view is stored before either callback runs, so a callback that calls
                        // isReady() or getBannerView() already sees the new banner.
                        setBannerView(bannerAd.getBannerView());
                        // The load callback is told first, then the interaction callback. Each
                        // gets the same view, and either may be unset.
                        if (getLoadCallback() != null) {
                            getLoadCallback().onLoaded(getBannerView());
                        }
                        if (getBannerCallback() != null) {
                            getBannerCallback().onDataLoaded(getBannerView());
                        }

                        // The SDK list may be null. Replacing it with an empty list means the
                        // logging loop simply does not run in that case.
                        List<GMAdEcpmInfo> infoList = bannerAd.getMultiBiddingEcpm();
                        if (infoList == null) {
                            infoList = Collections.emptyList();
                        }
                        for (GMAdEcpmInfo info : infoList) {
                            String log = "多阶+client相关信息 AdNetworkPlatformId" + info.getAdNetworkPlatformId() +
                                    "  AdNetworkRitId:" + info.getAdNetworkRitId() +
                                    "  ReqBiddingType:" + info.getReqBiddingType() +
                                    "  PreEcpm:" + info.getPreEcpm() +
                                    "  LevelTag:" + info.getLevelTag() +
                                    "  ErrorMsg:" + info.getErrorMsg();
                            Log.e(logTag, log);
                        }
                        // This summary of network and price data is only logged; nothing here is
                        // reported onward.
                        String log = "adNetworkPlatformId: " + bannerAd.getAdNetworkPlatformId()
                                + "   adNetworkRitId：" + bannerAd.getAdNetworkRitId()
                                + "   preEcpm: " + bannerAd.getPreEcpm();
                        Logger.e(logTag, log);
                        Log.i(logTag, "banner load success ");
                        Log.d(logTag, "banner adLoadInfo:" + bannerAd.getAdLoadInfoList());
                    }

                    @Override
                    public void onAdFailedToLoad(AdError adError) {
                        Log.e(logTag, "load banner ad error : " + adError.code + ", " + adError.message);
                        // Only the load callback learns of a failure. bannerCallback gets nothing,
                        // and bannerView keeps whatever an earlier success stored.
                        if (getLoadCallback() != null) {
                            getLoadCallback().onError(adError.code, adError.message);
                        }
                        Log.d(logTag, "banner adLoadInfo:" + bannerAd.getAdLoadInfoList());
                    }
                });
    }

    /**
     * Each event is logged and then forwarded only if a banner callback is set. Events that arrive
     * before setInteractionListener are dropped.
     */
    public final GMBannerAdListener adListener = new GMBannerAdListener() {

        @Override
        public void onAdClosed() {
            Log.d(logTag, "onAdClosed");
            if (getBannerCallback() != null) {
                getBannerCallback().onAdClosed();
            }
        }

        @Override
        public void onAdShow() {
            Log.d(logTag, "onAdShow");
            if (getBannerCallback() != null) {
                getBannerCallback().onAdShow();
            }
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(logTag, "onAdShowFail");
            // Only the error message reaches the banner callback; the error code is not passed on.
            if (getBannerCallback() != null) {
                getBannerCallback().onAdError(adError.message);
            }
        }

        @Override
        public void onAdClicked() {
            Log.d(logTag, "onAdClicked");
            if (getBannerCallback() != null) {
                getBannerCallback().onAdClicked();
            }
        }

        @Override
        public void onAdOpened() {
            Log.d(logTag, "onAdOpened");
            if (getBannerCallback() != null) {
                getBannerCallback().onAdOpened();
            }
        }

        @Override
        public void onAdLeftApplication() {
            Log.d(logTag, "onAdLeftApplication");
            if (getBannerCallback() != null) {
                getBannerCallback().onAdLeftApplication();
            }
        }
    };

    @Override
    public void show() {

    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    @Override
    public boolean isReady() {
        // Ready means some successful load has stored a view. It does not check whether that view
        // is already displayed.
        return getBannerView() != null;
    }

    @Override
    public void setLoadCallback(BannerLoadCallback loadCallback) {
        // Read at event time, so replacing it between load() and the SDK's reply routes the
        // outcome to the new callback.
        this.loadCallback = loadCallback;
    }

    @Override
    public void setInteractionListener(BannerCallback bannerCallback) {
        this.bannerCallback = bannerCallback;
    }

    /* -------------------------------------------------------------------------------------------------------------------------
     * Getter/Setter Method:
     * -------------------------------------------------------------------------------------------------------------------------
     */

    public String getCodeId() {
        return this.codeId;
    }

    public BannerLoadCallback getLoadCallback() {
        return this.loadCallback;
    }

    public BannerCallback getBannerCallback() {
        return this.bannerCallback;
    }

    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }
}
