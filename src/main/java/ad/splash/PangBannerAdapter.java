/*
 * Loads one native template ad through the SDK and hands it out wrapped in a GdtNativeAdWrapper.
 * load sets up a full-width, auto-height ad with muted autoplay video and requests a single ad.
 * The listener keeps the first returned view in expressView, destroying any previous one, starts
 * rendering it and passes the wrapper to both the load and the interaction callback. Later render,
 * exposure, click and close events go to the interaction callback, and load errors go to the load
 * callback. isReady is true once a view is held.
 */
package ad.splash;

import android.app.Activity;
import android.util.Log;

import com.bradabex.ad.base.entity.AdData;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import ad.callback.FeedAdCallback;
import ad.callback.FeedLoadCallback;
import ad.dispatch.FeedAdSource;
import ad.gromore.GroMoreReportKt;

import java.util.List;

/**
 * <p>
 * describe :  广点通原生模板广告实现
 */
public final class PangBannerAdapter implements FeedAdSource {

    public final Activity context;
    public final AdData adData;
    public final String logTag = "UnionNative";
    /**
     * Holds the latest loaded view; a new load result destroys the old one before replacing it.
     */
    public NativeExpressADView expressView;
    public FeedLoadCallback loadListener;
    public FeedAdCallback adListener;

    public PangBannerAdapter(Activity context, AdData data) {
        this.context = context;
        adData = data;
    }

    @Override
    public void load(boolean showOnCache) {
        NativeExpressAD ad = new NativeExpressAD(getContext(), new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), getAdData().getCode(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i(logTag, "onADLoaded: " + (list == null ? null : list.size()));
                // Destroying the previous view before overwriting it keeps one live ad view per
                // adapter.
                if (expressView != null) {
                    expressView.destroy();
                }
                // Only the first view is used because loadAD below asks for a single ad.
                expressView = list == null ? null : list.get(0);

                if (expressView != null) {
                    com.qq.e.comm.pi.AdData adData = expressView.getBoundData();
                    if (adData != null) {
                        adData.getAdPatternType();
                    }
                }
                if (expressView != null) {
                    // The render result comes back through onRenderSuccess or onRenderFail.
                    expressView.render();
                }

                // The wrapper is built even when expressView is null, so callbacks can receive a
                // wrapper around no view.
                GdtNativeAdWrapper adView = new GdtNativeAdWrapper(PangBannerAdapter.this, expressView);
                if (getLoadListener() != null) {
                    getLoadListener().onAdViewReady(adView);
                }

                if (getAdListener() != null) {
                    getAdListener().onAdViewReady(adView);
                }
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i(logTag, "onRenderSuccess");

                if (getAdListener() != null) {
                    // Passes the rendered view's width and height, or 0 for each when the SDK
                    // supplies no view.
                    getAdListener().onRenderSuccess(nativeExpressADView == null ? 0 : nativeExpressADView.getWidth(), nativeExpressADView == null ? 0 : nativeExpressADView.getHeight());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.i(logTag, "onRenderFail");

                if (getAdListener() != null) {
                    getAdListener().onAdError("onRenderFail");
                }
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i(logTag, "onADExposure");
                // The eCPM is reported under the "gdt" tag on exposure, and the interaction
                // callback gets onAdLoaded at that point too, so "loaded" for that callback means
                // the ad was shown.
                GroMoreReportKt.reportEcpm(getAdData(), "gdt", "", nativeExpressADView == null ? null : String.valueOf(nativeExpressADView.getECPM()), "");

                if (getAdListener() != null) {
                    getAdListener().onAdLoaded(getAdData());
                }
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i(logTag, "onADClicked");

                if (getAdListener() != null) {
                    getAdListener().onAdClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {

                Log.i(logTag, "onADClosed");

                if (getAdListener() != null) {
                    getAdListener().onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
                Log.i(logTag, "onADLeftApplication");
            }


            @Override
            public void onNoAD(AdError adError) {
                // With a null error, both the code and the message format as "null", and the load
                // callback then receives a null message.
                String msg = String.format("onADError, error code: %d, error msg: %s",
                        adError == null ? null : adError.getErrorCode(),
                        adError == null ? null : adError.getErrorMsg());
                Log.i(logTag, msg);

                if (getLoadListener() != null) {
                    getLoadListener().onAdError(adError == null ? null : adError.getErrorMsg());
                }
            }
        });

        // Video creatives start playing muted.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build();
        ad.setVideoOption(videoOption);

        // Requests exactly one ad, which matches the list.get(0) above.
        ad.loadAD(1);
    }

    @Override
    public void show() {
    }

    @Override
    public boolean isReady() {
        // True once onADLoaded has stored a view, even before rendering finishes.
        return expressView != null;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    public FeedAdCallback getAdListener() {
        return adListener;
    }

    public FeedLoadCallback getLoadListener() {
        return loadListener;
    }

    public final String getLogTag() {
        return logTag;
    }

    @Override
    public void setLoadCallback(FeedLoadCallback callback) {
        loadListener = callback;
    }

    @Override
    public void setInteractionCallback(FeedAdCallback callback) {
        adListener = callback;
    }

}
