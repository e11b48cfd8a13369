/*
 * Loads a feed express ad from the TTAdSdk for the FeedAdSource contract. load asks for one ad as
 * wide as the screen, as a preload or a live load depending on the flag. The first ad returned is
 * wrapped with its view in a NativeAdWrapper and handed to both the load callback and the
 * interaction callback. It is then stored, its listeners are bound and it is rendered. Choosing a
 * dislike option empties the container that holds the ad view and reports onAdClose; show does
 * nothing.
 */
package app.ad.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bradabex.ad.base.entity.AdData;

import ad.dispatch.FeedAdSource;
import ad.callback.FeedLoadCallback;
import ad.callback.FeedAdCallback;
import ad.gromore.GroMoreReportKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class UnionSplashAdapter implements FeedAdSource {

    /**
     * Activity used to create the loader, to measure the screen width and to host the dislike
     * dialog.
     */
    public final Activity context;
    /**
     * Supplies the slot code and is passed to the ecpm report and to onAdLoaded.
     */
    public final AdData adData;

    /**
     * Told whether the load failed or produced a wrapped ad view.
     */
    public FeedLoadCallback loadListener;

    /**
     * Gets the wrapped view as well as click, display, render and close events.
     */
    public FeedAdCallback adListener;

    /**
     * Latest non-empty result; the listeners and the dislike handler read it.
     */
    public TTNativeExpressAd expressAd;

    public UnionSplashAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void setLoadCallback(FeedLoadCallback callback) {
        this.loadListener = callback;
    }

    @Override
    public void setInteractionCallback(FeedAdCallback callback) {
        this.adListener = callback;
    }

    @Override
    public void load(boolean preload) {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // Asks for one ad as wide as the screen, with the height given as 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getAdData().getCode()) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(UIUtils.getScreenWidth(getContext()), 0) //期望模板广告view的size
                .setAdLoadType(preload ? TTAdLoadType.PRELOAD : TTAdLoadType.LOAD) //用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
                .build();
        // Asynchronous: the result arrives later, in the listener below.
        ttAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Only the message reaches the load callback; the code is not passed on.
            @Override
            public void onError(int code, String message) {
                FeedLoadCallback callback = getLoadListener();
                if (callback != null) {
                    callback.onAdError(message);
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // firstOrNull gives null for an empty list, or when the first element is null.
                TTNativeExpressAd ttNativeExpressAd = CollectionsKt.firstOrNull(ads);
                // An empty result is reported as a load error.
                if (ttNativeExpressAd == null) {
                    FeedLoadCallback callback = getLoadListener();
                    if (callback != null) {
                        callback.onAdError("empty");
                    }
                    return;
                }
                // The view is taken before render, so the wrapper holds it from this point on.
                View adView = ttNativeExpressAd.getExpressAdView();
                NativeAdWrapper ad = new NativeAdWrapper(ttNativeExpressAd, adView);
                FeedLoadCallback callback = getLoadListener();
                if (callback != null) {
                    // The load callback and then the interaction callback receive the same wrapper
                    // instance.
                    callback.onAdViewReady(ad);
                }
                FeedAdCallback adCallback = getAdListener();
                if (adCallback != null) {
                    adCallback.onAdViewReady(ad);
                }
                // Rendering starts only after both callbacks hold the wrapper, and after the ad is
                // stored with its listeners bound, so the render result reaches the callback.
                expressAd = ttNativeExpressAd;
                bindListeners();
                ttNativeExpressAd.render();
            }
        });
    }

    /**
     * Binds the interaction and dislike listeners to the stored ad.
     */
    public final void bindListeners() {
        // Each binding is skipped while no ad is stored.
        if (expressAd != null) {
            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    FeedAdCallback callback = getAdListener();
                    if (callback != null) {
                        callback.onAdClick();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    // Each display reports ecpm for "pangle", then passes the ad data to
                    // onAdLoaded.
                    GroMoreReportKt.reportEcpm$default(getAdData(), "pangle", null, null, null, 14, null);
                    FeedAdCallback callback = getAdListener();
                    if (callback != null) {
                        callback.onAdLoaded(getAdData());
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    // Only the message is passed on; the code is not.
                    FeedAdCallback callback = getAdListener();
                    if (callback != null) {
                        callback.onAdError(msg);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    FeedAdCallback callback = getAdListener();
                    if (callback != null) {
                        // Passes on the rendered width and height given by the SDK.
                        callback.onRenderSuccess(width, height);
                    }
                }
            });
        }
        if (expressAd != null) {
            expressAd.setDislikeCallback(getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    // Reads the stored ad when the choice is made, so after a newer load it
                    // targets the newer ad's view.
                    TTNativeExpressAd ad = expressAd;
                    View view = ad == null ? null : ad.getExpressAdView();
                    ViewParent parent = view == null ? null : view.getParent();
                    // Removes every child of that parent. The close is reported even when the view
                    // had no ViewGroup parent.
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                    FeedAdCallback adCallback = getAdListener();
                    if (adCallback != null) {
                        adCallback.onAdClose();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public boolean isReady() {
        // True once any non-empty result has been stored, and still true after a dislike close.
        return expressAd != null;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    public FeedLoadCallback getLoadListener() {
        return loadListener;
    }

    public FeedAdCallback getAdListener() {
        return adListener;
    }

    /**
     * Does nothing; callers get the view only through the NativeAdWrapper passed to the callbacks.
     */
    @Override
    public void show() {

    }
}
