/*
 * Loads an interstitial-style express ad from the TTAdSdk for the InterstitialAdSource contract
 * and puts it on screen as soon as it renders. load asks for a single 600 by 600 ad, marked as a
 * preload or a live load by the flag. The load result stores the first ad, binds the show callback
 * and starts rendering. A successful render then calls showInteractionExpressAd itself. show is
 * empty, so display depends only on the render finishing.
 */
package app.ad.pangle;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bradabex.ad.base.entity.AdData;

import ad.dispatch.InterstitialAdSource;
import ad.callback.InterstitialLoadCallback;
import ad.callback.InterstitialShowCallback;
import ad.gromore.GroMoreReportKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class KsSplashAdapter implements InterstitialAdSource {

    /**
     * Activity used to create the ad loader and to show the rendered ad.
     */
    public final Activity context;
    /**
     * Supplies the slot code for requests, and is passed to the ecpm report and to onAdLoaded.
     */
    public final AdData adData;

    public InterstitialLoadCallback loadListener;

    public InterstitialShowCallback showListener;

    /**
     * Ad from the latest load result; null if that result was empty.
     */
    public TTNativeExpressAd interstitialAd;

    public KsSplashAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void setLoadCallback(InterstitialLoadCallback callback) {
        this.loadListener = callback;
    }

    @Override
    public void setShowCallback(InterstitialShowCallback callback) {
        this.showListener = callback;
    }

    @Override
    public void load(boolean preload) {
        // Each call builds a new loader and a new request; results arrive asynchronously in the
        // listener.
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdData().getCode())
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(600f, 600f) //期望模板广告view的size
                .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD) //用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Only the message reaches the callback; the SDK error code is not passed on.
            @Override
            public void onError(int code, String message) {
                InterstitialLoadCallback callback = getLoadListener();
                if (callback != null) {
                    callback.onInterstitialLoadError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Replaces any earlier ad, even with null. An empty result is reported as a load
                // error.
                interstitialAd = CollectionsKt.firstOrNull(ads);
                // Runs before the load callback is told, so rendering, and possibly display, has
                // already started when onInterstitialLoad fires. With no ad it does nothing.
                bindAndRender();
                InterstitialLoadCallback callback = getLoadListener();
                if (callback != null && interstitialAd == null) {
                    callback.onInterstitialLoadError("empty");
                } else if (callback != null) {
                    callback.onInterstitialLoad();
                }
            }
        });
    }

    /**
     * Binds the show callback to the ad just loaded, then renders it; a successful render shows it.
     */
    public final void bindAndRender() {
        if (interstitialAd != null) {
            interstitialAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    InterstitialShowCallback callback = getShowListener();
                    if (callback != null) {
                        callback.onInterstitialAdClick();
                    }
                }

                @Override
                public void onAdDismiss() {
                    InterstitialShowCallback callback = getShowListener();
                    if (callback != null) {
                        callback.onInterstitialClosed();
                    }
                }

                // When the ad appears on screen, ecpm is reported for "pangle" and the show
                // callback then gets onAdLoaded with the ad data.
                @Override
                public void onAdShow(View view, int type) {
                    GroMoreReportKt.reportEcpm$default(getAdData(), "pangle", null, null, null, 14, null);
                    InterstitialShowCallback callback = getShowListener();
                    if (callback != null) {
                        callback.onAdLoaded(getAdData());
                    }
                }

                // A render failure goes to the show callback with the SDK message; the code is not
                // passed on.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    InterstitialShowCallback callback = getShowListener();
                    if (callback != null) {
                        callback.onAdError(msg);
                    }
                }

                // Reads the field at render time, so if a newer load has already replaced the ad,
                // the newer one is shown.
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    TTNativeExpressAd ttNativeExpressAd = interstitialAd;
                    if (ttNativeExpressAd != null) {
                        ttNativeExpressAd.showInteractionExpressAd(getContext());
                    }
                }
            });
            interstitialAd.render();
        }
    }

    /**
     * True after a non-empty load result, even before the ad has rendered or been shown.
     */
    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    public InterstitialLoadCallback getLoadListener() {
        return loadListener;
    }

    public InterstitialShowCallback getShowListener() {
        return showListener;
    }

    /**
     * Does nothing; display is started from onRenderSuccess.
     */
    @Override
    public void show() {

    }
}
