/*
 * Adapts the Ks interstitial SDK to InterstitialAdSource. load() fetches an ad by the AdData code,
 * stores it, wires its show, click and close events and then calls onInterstitialLoad. show()
 * takes the stored ad, clears the field and lets the SDK show it over the activity. Showing
 * reports the eCPM and then calls onAdLoaded on the show callback. Both callbacks are read when an
 * event fires, so they can be set or swapped after load().
 */
package ad.kuaishou;

import android.app.Activity;

import com.bradabex.ad.base.entity.AdData;
import com.kwad.sdk.api.KsAdLoader;
import com.kwad.sdk.api.KsInterstitialAd;

import ad.callback.InterstitialLoadCallback;
import ad.callback.InterstitialShowCallback;
import ad.dispatch.InterstitialAdSource;
import ad.gromore.GroMoreReportKt;

/**
 * <p>
 * describe :  快手插屏实现
 */
public final class KsInterstitialAdapter implements InterstitialAdSource {

    /**
     * Activity passed to the loader and to the SDK's show call.
     */
    public final Activity context;
    public final AdData adData;
    /**
     * Set by a successful load and cleared by show(), so one loaded ad is shown at most once.
     */
    public KsInterstitialAd interstitialAd;
    public InterstitialShowCallback adListener;
    public InterstitialLoadCallback loadListener;

    public KsInterstitialAdapter(Activity context, AdData data) {
        this.context = context;
        adData = data;
    }

    @Override
    public void load(boolean showOnCache) {
        // A new loader each call. A second successful load replaces an ad that was never shown.
        new KsAdLoader(getContext()).loadInterstitialAd(getAdData().getCode(), new KsAdLoader.InterstitialLoadListener() {
            @Override
            public void onError(int code, String msg) {
                // A failed load leaves interstitialAd as it was, so an earlier unshown ad stays
                // ready.
                if (getLoadListener() != null) {
                    getLoadListener().onInterstitialLoadError(msg);
                }
            }

            @Override
            public void onInterstitialAdLoad(KsInterstitialAd ad) {
                // Stored before onInterstitialLoad, so a show() called from inside that callback
                // finds the ad.
                interstitialAd = ad;
                ad.setInteractionListener(new KsInterstitialAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The eCPM is reported first; the show callback then gets onAdLoaded on
                        // show.
                        GroMoreReportKt.reportEcpm$default(getAdData(), "ks", null, String.valueOf(ad.getECPM()), null, 10, null);
                        if (getAdListener() != null) {
                            getAdListener().onAdLoaded(getAdData());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (getAdListener() != null) {
                            getAdListener().onInterstitialAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        // Close is only passed on. Nothing here reloads, so another show needs
                        // another load().
                        if (getAdListener() != null) {
                            getAdListener().onInterstitialClosed();
                        }
                    }
                });
                if (getLoadListener() != null) {
                    getLoadListener().onInterstitialLoad();
                }
            }
        });
    }

    @Override
    public void show() {
        // Calling show before load, or a second time, is a no-op.
        KsInterstitialAd ad = interstitialAd;
        if (ad == null) {
            return;
        }
        // Cleared before ad.show, so isReady() or a repeat show() during the show already sees
        // nothing ready. The local copy keeps the ad that was read.
        interstitialAd = null;
        ad.show(getContext());
    }

    @Override
    public boolean isReady() {
        // False before the first load, after a failed first load, and after each show() until the
        // next successful load.
        return interstitialAd != null;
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
