package ad.kuaishou;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bradabex.ad.base.entity.AdData;
import com.kwad.sdk.api.KsAdLoader;
import com.kwad.sdk.api.KsSplashAd;

import ad.callback.SplashCallback;
import ad.callback.SplashLoadCallback;
import ad.dispatch.SplashAdSource;
import ad.gromore.GroMoreReportKt;

/**
 * <p>
 * describe :  快手开屏实现
 * Loading and showing are separate steps: load only fetches, and show() draws the ad into the
 * container.
 */
public final class KsSplashAdapter implements SplashAdSource {

    public final Activity context;
    public final AdData adData;

    /**
     * Set through setContainer; show() does nothing while it is null.
     */
    public ViewGroup container;
    /**
     * Replaced on each successful load; null until the first one.
     */
    public KsSplashAd splashAd;
    public SplashLoadCallback loadListener;
    public SplashCallback interactionListener;

    public KsSplashAdapter(Activity context, AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    @Override
    public void load(boolean force) {
        // Every call makes a new request. A failure leaves an earlier splashAd in place, so
        // isReady() may stay true after onAdError.
        new KsAdLoader(getContext()).loadSplashAd(getAdData().getCode(), new KsAdLoader.SplashLoadListener() {
            @Override
            public void onError(int code, String msg) {
                // The SDK's error code and message are passed on unchanged.
                if (getLoadListener() != null) {
                    getLoadListener().onAdError(code, msg);
                }
            }

            @Override
            public void onSplashAdLoad(KsSplashAd ad) {
                // Stored before the load callback runs, so a listener calling show() from
                // onAdLoaded finds it.
                splashAd = ad;
                // Interaction events are wired up before the view can be attached, so the show
                // reaches the callback.
                ad.setInteractionListener(new KsSplashAd.InteractionListener() {
                    @Override
                    public void onAdShow() {
                        // The eCPM is reported first; the interaction listener then gets
                        // onAdLoaded at show time, not at load time.
                        GroMoreReportKt.reportEcpm$default(getAdData(), "ks", null, String.valueOf(ad.getECPM()), null, 10, null);
                        if (getInteractionListener() != null) {
                            getInteractionListener().onAdLoaded(getAdData());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        if (getInteractionListener() != null) {
                            getInteractionListener().onAdClicked();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (getInteractionListener() != null) {
                            getInteractionListener().onAdTimeOver();
                        }
                    }
                });
                if (getLoadListener() != null) {
                    // The load callback gets the SDK ad object itself, not its view.
                    getLoadListener().onAdLoaded(ad);
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        // show() does not clear splashAd, so this stays true after the ad has been shown.
        return splashAd != null;
    }

    @Override
    public void show() {
        // Does nothing before a load has succeeded, without a container, or once the activity is
        // finishing. The splash view becomes the container's only child.
        if (splashAd == null || getContainer() == null || getContext().isFinishing()) {
            return;
        }
        View view = splashAd.getView();
        // The view is first taken off any earlier parent, since addView throws when the child
        // already has one, for example on a second show() into another container.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        getContainer().removeAllViews();
        getContainer().addView(view);
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public AdData getAdData() {
        return adData;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public SplashLoadCallback getLoadListener() {
        return loadListener;
    }

    @Override
    public void setSplashLoadCallback(SplashLoadCallback listener) {
        this.loadListener = listener;
    }

    public SplashCallback getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setSplashCallback(SplashCallback listener) {
        this.interactionListener = listener;
    }
}
