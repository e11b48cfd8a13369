/*
 * Loads one template (express) native feed ad through the mediation SDK and hands its view to two
 * listeners: a load listener for the outcome and an interaction listener for display events.
 * load() requests a single ad as wide as the screen, with height left to the SDK. On success it
 * logs network details and binds show, click, render and dislike listeners to the first ad. It
 * then wraps that ad and its express view in a NativeRenderInfo for both listeners, and calls
 * render() last. show() has no body, so display depends on the view passed out through
 * onAdViewReady. Listeners are read when each event fires.
 */
package ad.gromore;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bradabex.ad.base.entity.AdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.callback.FeedAdCallback;
import ad.callback.FeedLoadCallback;
import ad.dispatch.FeedAdSource;

import java.util.List;

public final class NativeAdProvider implements FeedAdSource {

    public final Activity context;
    public final AdData adData;

    /**
     * Gets load outcomes: either the ready view holder or an error message.
     */
    public FeedLoadCallback feedListener;
    /**
     * Gets the ready view holder, plus show, click, render and close events for the bound ad.
     */
    public FeedAdCallback expressListener;
    /**
     * Set at the start of each load(); isReady() checks only that it exists, so it reports true as
     * soon as load() has run, whatever the request's outcome.
     */
    public GMUnifiedNativeAd nativeAd;

    public final String tag = "GMNative";

    public NativeAdProvider(@NotNull Activity context, @NotNull AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    public static final String getTag(NativeAdProvider provider) {
        return provider.tag;
    }

    /**
     * Static bridge the anonymous load callback uses to reach the outer instance's listener
     * binding.
     */
    public static final void bindAd(NativeAdProvider self, GMNativeAd ad) {
        self.bindAdListeners(ad);
    }

    @Override
    public void setLoadCallback(@Nullable FeedLoadCallback listener) {
        this.feedListener = listener;
    }

    @Override
    public void setInteractionCallback(@Nullable FeedAdCallback listener) {
        this.expressListener = listener;
    }

    @Override
    public boolean isReady() {
        return nativeAd != null;
    }

    @Override
    public void show() {
    }

    @Override
    public void load(boolean preload) {
        String codeId = getAdData().getCode();
        // Replaces any loader from an earlier call.
        nativeAd = new GMUnifiedNativeAd(getContext(), codeId);

        GMAdOptionUtil.getGMAdSlotGDTOption();

        // On a screen 1080 pixels wide this slot asks for one template ad of 1080×0.
        GMAdSlotNative adSlot = new GMAdSlotNative.Builder()
                //模板广告
                .setAdStyleType(1)
                //宽度取屏幕宽度，高度传0
                .setImageAdSize(UIUtils.getScreenWidth(getContext()), 0)
                //广告数量
                .setAdCount(1)
                .build();

        if (nativeAd != null) {
            nativeAd.loadAd(adSlot, new GMNativeAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull List<? extends GMNativeAd> ads) {
                    // No ad is reported to the feed listener as a load error.
                    if (ads.isEmpty()) {
                        Log.e(getTag(NativeAdProvider.this), "on FeedAdLoaded: ad is null!");
                        FeedLoadCallback feed = getFeedListener();
                        if (feed != null) {
                            feed.onAdError("empty");
                        }
                        return;
                    }

                    // Logs each returned ad's network platform id, network placement id and
                    // pre-ECPM, all at error level.
                    for (GMNativeAd nativeAd : ads) {
                        Log.e(getTag(NativeAdProvider.this), "   ");
                        Log.e(getTag(NativeAdProvider.this), "adNetworkPlatformId: " + nativeAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + nativeAd.getAdNetworkRitId() + "   preEcpm: " + nativeAd.getPreEcpm());
                    }

                    if (getNativeAd() != null) {
                        Log.d(getTag(NativeAdProvider.this), "feed adLoadInfos: " + getNativeAd().getAdLoadInfoList());
                    }

                    // Only the first ad is used; any further ads are neither bound nor handed out.
                    GMNativeAd ad = ads.isEmpty() ? null : ads.get(0);
                    if (ad == null) {
                        return;
                    }

                    // Listeners are bound before the view is handed out and before render(), so
                    // render success or failure reaches the interaction listener.
                    bindAd(NativeAdProvider.this, ad);

                    // NativeRenderInfo takes a nullable view, so a missing express view is passed
                    // along as null.
                    View expressView = ad.getExpressView();
                    NativeRenderInfo renderInfo = new NativeRenderInfo(ad, expressView);
                    FeedLoadCallback feed = getFeedListener();
                    if (feed != null) {
                        feed.onAdViewReady(renderInfo);
                    }
                    FeedAdCallback listener = getExpressListener();
                    if (listener != null) {
                        listener.onAdViewReady(renderInfo);
                    }

                    // render() runs only after both listeners have received the holder.
                    ad.render();
                }

                @Override
                public void onAdLoadedFail(@NonNull AdError adError) {
                    // Both the error code and the message are logged, but only the message goes to
                    // the load listener.
                    Log.e(getTag(NativeAdProvider.this), "load feed ad error : " + adError.code + ", " + adError.message);
                    if (getNativeAd() != null) {
                        Log.d(getTag(NativeAdProvider.this), "feed adLoadInfos: " + getNativeAd().getAdLoadInfoList());
                    }
                    FeedLoadCallback feed = getFeedListener();
                    if (feed != null) {
                        feed.onAdError(adError.message);
                    }
                }

            });
        }
    }

    @NotNull
    @Override
    public Activity getContext() {
        return context;
    }

    @NotNull
    public AdData getAdData() {
        return adData;
    }

    @Nullable
    public FeedAdCallback getExpressListener() {
        return expressListener;
    }

    @Nullable
    public FeedLoadCallback getFeedListener() {
        return feedListener;
    }

    /**
     * A null ad is skipped. The express view is read once, here, and that same view is the one the
     * dislike handler later removes.
     */
    public final void bindAdListeners(GMNativeAd ad) {
        View view = ad == null ? null : ad.getExpressView();
        if (ad != null) {
            ad.setNativeAdListener(new GMNativeExpressAdListener() {
                @Override
                public void onAdShow() {
                    // Reports the show ECPM before telling the interaction listener; onAdLoaded
                    // here marks the actual display.
                    GroMoreReportKt.reportShowEcpm(getAdData(), ad.getShowEcpm());

                    FeedAdCallback listener = getExpressListener();
                    if (listener != null) {
                        listener.onAdLoaded(getAdData());
                    }
                }

                @Override
                public void onAdClick() {
                    FeedAdCallback listener = getExpressListener();
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    FeedAdCallback listener = getExpressListener();
                    if (listener != null) {
                        // Render failure goes only to the interaction listener; the load listener
                        // has already received onAdViewReady by then.
                        listener.onAdError(msg);
                    }
                }

                @Override
                public void onRenderSuccess(float width, float height) {
                    FeedAdCallback listener = getExpressListener();
                    if (listener != null) {
                        listener.onRenderSuccess(width, height);
                    }
                }
            });
        }
        if (ad != null) {
            // The dislike handler gets the view so it can clear the view's container, and this
            // provider so it can notify the current interaction listener.
            ad.setDislikeCallback(getContext(), new NativeProviderDislikeListener(view, this));
        }
    }

    @Nullable
    public final GMUnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
}
