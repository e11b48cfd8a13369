/*
 * Splash ad adapter built on the SDK's SplashAD. load fetches an ad without displaying it, and
 * show later draws it into the container given through setContainer. One anonymous
 * SplashADListener forwards fetch results and errors to loadListener, and dismiss, presentation
 * and clicks to interactionListener. Listeners are read from their fields only when an event
 * fires, so they can be set any time before that, and an unset listener drops its event. The force
 * flag of load is not read.
 */
package ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bradabex.ad.base.entity.AdData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.callback.SplashCallback;
import ad.callback.SplashLoadCallback;
import ad.dispatch.SplashAdSource;
import ad.gromore.GroMoreReportKt;

public final class UnionMoreBannerAdapter implements SplashAdSource {

    public final Activity activity;
    public final AdData adData;

    public ViewGroup container;
    public SplashAD splashAd;
    public SplashLoadCallback loadListener;
    public SplashCallback interactionListener;

    public UnionMoreBannerAdapter(
            Activity context,
            AdData adData
    ) {
        this.activity = context;
        this.adData = adData;
    }

    @Override
    public Activity getContext() {
        return activity;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void setSplashLoadCallback(SplashLoadCallback listener) {
        this.loadListener = listener;
    }

    @Override
    public boolean isReady() {
        return true;
    }
    @Override
    public void setSplashCallback(SplashCallback listener){
        this.interactionListener = listener;
    }
    @Override
    public void show() {
     // splashAd stays null until load runs, so calling show before load does nothing.
     if(splashAd!=null)
        splashAd.showAd(getContainer());
    }

    @Override
    public void load(boolean force) {
        // Each call builds a new SplashAD that replaces the previous one, using the position code
        // from adData.
        splashAd = new SplashAD(getContext(), getAdData().getCode(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                if (interactionListener != null)
                    interactionListener.onAdDismiss();
            }

            @Override
            public void onNoAD(AdError error) {
                if (loadListener != null)
                    if (error != null)
                        loadListener.onAdError(error.getErrorCode(), error.getErrorMsg());
                    else loadListener.onAdError(0, null);
            }
            @Override
            public void onADPresent() {
                // On presentation, the SDK's eCPM is reported as a string, or as null when
                // splashAd is unset. After that, interactionListener receives onAdLoaded with this
                // adapter's AdData.
                GroMoreReportKt.reportEcpm$default(getAdData(), "gdt", null,
                        splashAd == null ? null : String.valueOf(splashAd.getECPM()), null, 10, null);
                if (interactionListener != null)
                    interactionListener.onAdLoaded(getAdData());
            }
            @Override
            public void onADLoaded(long expireTimestamp) {
                // A fetched ad is reported to loadListener with null data; the ad itself stays in
                // splashAd until show uses it.
                if (loadListener != null)
                    loadListener.onAdLoaded(null);
            }

            // Exposure and tick events are ignored, so onAdTimeOver and onAdSkip are never called
            // from this adapter.
            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                if (interactionListener != null)
                    interactionListener.onAdClicked();
            }



            @Override
            public void onADTick(long millisUntilFinished) {
            }
        }, 0);
        splashAd.fetchAdOnly();
    }

    public AdData getAdData() {
        return adData;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public SplashLoadCallback getLoadListener() {
        return loadListener;
    }

    public SplashCallback getInteractionListener() {
        return interactionListener;
    }
}
