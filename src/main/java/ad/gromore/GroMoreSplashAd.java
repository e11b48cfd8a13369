/*
 * Loads one GroMore splash ad per load() call and shows it in the caller's container as soon as it
 * arrives. load() stores the new GMSplashAd in splashAd, attaches the shared adListener and
 * requests a screen-sized slot. On success the load callback gets the ad, and showAd() puts it
 * into the container set by setContainer. Load timeouts and failures go to the load callback,
 * while display events go through adListener to the splash callback, and the show event also
 * reports the shown price into adData. The container and callbacks are read only when the SDK
 * replies, so they must be set before the load completes.
 */
package ad.gromore;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bradabex.ad.base.entity.AdData;

import ad.callback.SplashCallback;
import ad.callback.SplashLoadCallback;
import ad.dispatch.SplashAdSource;

import java.util.List;

public final class GroMoreSplashAd implements SplashAdSource {

    public final String logTag = "GroMoreSplash";
    /**
     * Passed to the slot's setTimeOut. When the SDK signals a timeout, onAdLoadTimeout reports it
     * as code 100.
     */
    public final int timeout = 4000;

    /**
     * Supplies the code used to create each GMSplashAd, and is the object passed to price
     * reporting and to onAdLoaded when the ad shows.
     */
    public final AdData adData;
    public final Activity activity;

    public ViewGroup container;
    public SplashLoadCallback loadCallback;
    public SplashCallback splashCallback;

    /**
     * Holds the ad from the latest load(). The listener and load callbacks read this field at
     * event time, so with overlapping loads their logs and show reporting refer to the newest ad.
     */
    public GMSplashAd splashAd;

    public GMSplashAdListener adListener = new GMSplashAdListener() {

        @Override
        public void onAdDismiss() {
            Log.d(logTag, "onAdDismiss");
            if (getSplashCallback() != null) {
                getSplashCallback().onAdDismiss();
            }
        }

        @Override
        public void onAdShow() {
            Log.d(logTag, "onAdShow");
            // Reporting runs before the callback is handed the same AdData object. If
            // getShowEcpm() yields null, reportShowEcpm passes null for every value.
            GroMoreReportKt.reportShowEcpm(getAdData(), splashAd == null ? null : splashAd.getShowEcpm());
            if (getSplashCallback() != null) {
                // The show event reaches the splash callback as onAdLoaded with the AdData, not
                // the ad object; the load callback has already received the ad itself.
                getSplashCallback().onAdLoaded(getAdData());
            }
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(logTag, "onAdShowFail");
            if (getSplashCallback() != null) {
                // Both the error code and the message are passed on here.
                getSplashCallback().onAdError(adError.code, adError.message);
            }
        }

        @Override
        public void onAdSkip() {
            Log.d(logTag, "onAdSkip");
            if (getSplashCallback() != null) {
                getSplashCallback().onAdSkip();
            }
        }

        @Override
        public void onAdClicked() {
            Log.d(logTag, "onAdClicked");
            if (getSplashCallback() != null) {
                getSplashCallback().onAdClicked();
            }
        }
    };

    public GroMoreSplashAd(Activity context, AdData adData) {
        this.activity = context;
        this.adData = adData;
    }

    @Override
    public Activity getContext() {
        return this.activity;
    }

    @Override
    public void load(boolean isPreload) {
        // The field is replaced on every load; the load callback below hands on and shows the ad
        // that this load created.
        final GMSplashAd loading = new GMSplashAd(getContext(), getAdData().getCode());
        splashAd = loading;
        if (splashAd != null) {
            splashAd.setAdSplashListener(adListener);
        }
        // The image size is the activity's current screen width and height, measured afresh on
        // each load.
        GMAdSlotSplash slotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(getContext()), UIUtils.getScreenHeight(getContext()))
                .setTimeOut(timeout)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        if (splashAd != null) {
            splashAd.loadAd(slotSplash, new GMSplashAdLoadCallback() {
                @Override
                public void onAdLoadTimeout() {
                    if (getLoadCallback() != null) {
                        // Timeouts carry no AdError, so this path reports the fixed code 100 with
                        // the message "timeout".
                        getLoadCallback().onAdError(100, "timeout");
                    }
                    Log.i(logTag, "开屏广告加载超时.......");
                    Log.d(logTag, "ad load infos: " + (splashAd == null ? null : splashAd.getAdLoadInfoList()));

                }

                @Override
                public void onSplashAdLoadFail(AdError adError) {
                    Log.d(logTag, adError.message);
                    Log.e(logTag, "load splash ad error : " + adError.code + ", " + adError.message);
                    Log.d(logTag, "ad load infos: " + (splashAd == null ? null : splashAd.getAdLoadInfoList()));

                    if (getLoadCallback() != null) {
                        getLoadCallback().onAdError(adError.code, adError.message);
                    }
                }

                @Override
                public void onSplashAdLoadSuccess() {
                    // This is read from the field, so if another load started in the meantime, it
                    // logs that newer ad's bidding list. A null list skips the loop.
                    List<GMAdEcpmInfo> infoList = splashAd == null ? null : splashAd.getMultiBiddingEcpm();
                    if (infoList != null) {
                        for (GMAdEcpmInfo info : infoList) {
                            String log = "多阶+client相关信息 AdNetworkPlatformId" + info.getAdNetworkPlatformId() +
                                    "  AdNetworkRitId:" + info.getAdNetworkRitId() +
                                    "  ReqBiddingType:" + info.getReqBiddingType() +
                                    "  PreEcpm:" + info.getPreEcpm() +
                                    "  LevelTag:" + info.getLevelTag() +
                                    "  ErrorMsg:" + info.getErrorMsg();
                            Log.e(logTag, log);
                        }
                    }
                    if (getLoadCallback() != null) {
                        // The load callback receives the ad created by this call, and the ad is
                        // then shown at once, without waiting for the caller's show().
                        getLoadCallback().onAdLoaded(loading);
                    }
                    if (loading != null) {
                        // getContainer() is read at success time. If setContainer was never
                        // called, showAd is given null.
                        loading.showAd(getContainer());
                    }
                    String log = "adNetworkPlatformId: " + (splashAd == null ? null : splashAd.getAdNetworkPlatformId())
                            + "   adNetworkRitId：" + (splashAd == null ? null : splashAd.getAdNetworkRitId())
                            + "   preEcpm: " + (splashAd == null ? null : splashAd.getPreEcpm());
                    Logger.e(logTag, log);
                    Log.d(logTag, "ad load infos: " + (splashAd == null ? null : splashAd.getAdLoadInfoList()));
                    Log.e(logTag, "load splash ad success ");
                }
            });
        }
    }

    @Override
    public void show() {

    }

    @Override
    public boolean isReady() {
        // Always true, whether or not a load has run or succeeded.
        return true;
    }

    @Override
    public void setSplashLoadCallback(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void setSplashCallback(SplashCallback splashCallback) {
        this.splashCallback = splashCallback;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    /* -------------------------------------------------------------------------------------------------------------------------
     * Getter/Setter Method:
     * -------------------------------------------------------------------------------------------------------------------------
     */

    public AdData getAdData() {
        return this.adData;
    }

    public ViewGroup getContainer() {
        return this.container;
    }

    public SplashLoadCallback getLoadCallback() {
        return this.loadCallback;
    }

    public SplashCallback getSplashCallback() {
        return this.splashCallback;
    }
}
