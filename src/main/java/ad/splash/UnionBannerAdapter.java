/*
 * Adapts the SDK's unified interstitial ad to InterstitialAdSource. load creates a new
 * interstitial, caps its video length and starts the request. Its listener reports receipt and
 * load failure to the load callback. Exposure, clicks, leaving the app, closing and render failure
 * go to the show callback. show displays the held ad when one exists, and isReady needs both an ad
 * object and the SDK's validity check.
 */
package ad.splash;

import android.app.Activity;

import com.bradabex.ad.base.entity.AdData;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.callback.InterstitialLoadCallback;
import ad.callback.InterstitialShowCallback;
import ad.dispatch.InterstitialAdSource;
import ad.gromore.GroMoreReportKt;

/**
 * <p>
 * describe :  广点通插屏实现
 */
public final class UnionBannerAdapter implements InterstitialAdSource {

    public final Activity context;
    public final AdData adData;
    /**
     * Replaced by each load. Before the first load it is null, so show does nothing and isReady is
     * false.
     */
    public UnifiedInterstitialAD interstitialAd;
    public InterstitialShowCallback adListener;
    public InterstitialLoadCallback loadListener;

    public UnionBannerAdapter(Activity context, AdData data) {
        this.context = context;
        adData = data;
    }

    @Override
    public void load(boolean showOnCache) {

        // showOnCache is not consulted here; the ad appears only through an explicit show call.
        interstitialAd = new UnifiedInterstitialAD(getContext(), getAdData().getCode(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (getLoadListener() != null) {
                    getLoadListener().onInterstitialLoad();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (getLoadListener() != null) {
                    // A null error gives the load callback a null message.
                    getLoadListener().onInterstitialLoadError(adError == null ? null : adError.getErrorMsg());
                }
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                // On exposure the SDK's eCPM is reported as a string under the "gdt" tag, then the
                // show callback receives onAdLoaded with the ad data.
                GroMoreReportKt.reportEcpm$default(getAdData(), "gdt", null, interstitialAd == null ? null : String.valueOf(interstitialAd.getECPM()), null, 10, null);
                if (getAdListener() != null) {
                    getAdListener().onAdLoaded(getAdData());
                }
            }

            @Override
            public void onADClicked() {
                if (getAdListener() != null) {
                    getAdListener().onInterstitialAdClick();
                }
            }

            @Override
            public void onADLeftApplication() {
                if (getAdListener() != null) {
                    getAdListener().onAdLeftApplication();
                }
            }

            @Override
            public void onADClosed() {
                if (getAdListener() != null) {
                    getAdListener().onInterstitialClosed();
                }

            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                if (getAdListener() != null) {
                    // A render failure goes to the show callback with the fixed message "render
                    // fail", not to the load callback.
                    getAdListener().onAdError("render fail");
                }

            }
        });

        if (interstitialAd != null) {
            // Limits video creatives to at most 10 seconds before the request starts.
            interstitialAd.setMaxVideoDuration(10);
            interstitialAd.loadAD();
        }
    }

    @Override
    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }

    @Override
    public boolean isReady() {
        // isValid is called only when an ad object exists; the short-circuit avoids a null
        // dereference.
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    public InterstitialShowCallback getAdListener() {
        return adListener;
    }

    public InterstitialLoadCallback getLoadListener() {
        return loadListener;
    }

    @Override
    public void setShowCallback(InterstitialShowCallback callback) {
        adListener = callback;
    }

    @Override
    public void setLoadCallback(InterstitialLoadCallback callback) {
        loadListener = callback;
    }

}
