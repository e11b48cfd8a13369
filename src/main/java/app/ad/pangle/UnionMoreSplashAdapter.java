/*
 * Loads a splash ad sized to the screen through TTAdNative and puts its view into the container
 * given by setContainer. Load results and timeouts go to the load callback. Once an ad arrives, an
 * interaction listener is attached that reports show, click, skip and timer end to the splash
 * callback, and the show is also reported to the reporting helper. setContainer must run before
 * the ad arrives, since the view is added only inside onSplashAdLoad. show does nothing, and
 * isReady is always true.
 */
package app.ad.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.bradabex.ad.base.entity.AdData;

import ad.callback.SplashCallback;
import ad.callback.SplashLoadCallback;
import ad.dispatch.SplashAdSource;
import ad.gromore.GroMoreReportKt;

/**
 * <p>
 * describe :  穿山甲开屏实现
 */
public final class UnionMoreSplashAdapter implements SplashAdSource {

    public final Activity context;
    public final AdData adData;
    public ViewGroup splashContainer;
    public SplashLoadCallback splashListener;
    public SplashCallback interactionListener;


    public UnionMoreSplashAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void load(boolean showOnCache) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getContext());
        // Screen size in pixels sets the image size and, converted to dp, the express view size.
        // For example, a screen 1080 px wide at density 3 gives 360 dp.
        int width = UIUtils.getScreenWidth(getContext());
        int height = UIUtils.getScreenHeight(getContext());
        // The final argument 4000 is the load timeout in milliseconds; when it passes, onTimeout
        // fires.
        adNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId(getAdData().getCode())
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(UIUtils.px2dip(getContext(), width), UIUtils.px2dip(getContext(), height))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build(), new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                if (getSplashListener() != null) {
                    getSplashListener().onAdError(code, message);
                }
            }

            // A timeout is reported through onAdError with code 0 and the message "time out", so
            // callers tell it apart from other errors only by these values.
            @Override
            public void onTimeout() {
                if (getSplashListener() != null) {
                    getSplashListener().onAdError(0, "time out");
                }
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                // The load callback is told even when the ad is null, and nothing else happens in
                // that case.
                if (getSplashListener() != null) {
                    getSplashListener().onAdLoaded(ttSplashAd);
                }
                if (ttSplashAd == null) {
                    return;
                }
                // Interaction events reach the splash callback only through this registration.
                registerInteractionListener(ttSplashAd);

                View view = ttSplashAd.getSplashView();
                // The view is added only if one exists, a container has been set and the activity
                // is not finishing. The container is emptied first so that only this splash is
                // shown.
                if (view != null && getSplashContainer() != null && !getContext().isFinishing()) {
                    getSplashContainer().removeAllViews();
                    getSplashContainer().addView(view);
                }
            }
        }, 4000);

    }

    @Override
    public void show() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    public ViewGroup getSplashContainer() {
        return splashContainer;
    }

    @Override
    public void setContainer(ViewGroup viewGroup) {
        splashContainer = viewGroup;
    }

    public SplashLoadCallback getSplashListener() {
        return splashListener;
    }

    @Override
    public void setSplashLoadCallback(SplashLoadCallback callback) {
        splashListener = callback;
    }

    public SplashCallback getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setSplashCallback(SplashCallback callback) {
        interactionListener = callback;
    }

    public final void registerInteractionListener(TTSplashAd ttSplashAd) {
        ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {
                if (getInteractionListener() != null) {
                    getInteractionListener().onAdClicked();
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                // The show is reported under the "pangle" tag with no eCPM value, then the splash
                // callback gets onAdLoaded, which here means the ad was shown.
                GroMoreReportKt.reportEcpm$default(getAdData(), "pangle", null, null, null, 14, null);
                // The callback is read once into a local, so the null check and the call use the
                // same object.
                SplashCallback callback = getInteractionListener();
                if (callback != null) {
                    callback.onAdLoaded(getAdData());
                }
            }

            @Override
            public void onAdSkip() {
                SplashCallback callback = getInteractionListener();
                if (callback != null) {
                    callback.onAdSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                SplashCallback callback = getInteractionListener();
                if (callback != null) {
                    callback.onAdTimeOver();
                }
            }
        });
    }
}
