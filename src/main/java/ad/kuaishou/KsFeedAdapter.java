/*
 * Adapts the Ks feed SDK to FeedAdSource. load() asks a KsAdLoader for a feed ad by the AdData
 * code. On success it stores the ad, wires its interaction events, starts rendering and hands one
 * KsFeedAdWrapper to both callbacks. Load errors reach only the load callback, while render, show
 * and click events reach only the interaction callback, with the eCPM reported on each show. Each
 * callback is read when its event fires, so callbacks set after load() still get later events.
 */
package ad.kuaishou;

import android.app.Activity;
import android.util.Log;

import com.bradabex.ad.base.entity.AdData;
import com.kwad.sdk.api.KsAdLoader;
import com.kwad.sdk.api.KsFeedAd;

import ad.callback.FeedAdCallback;
import ad.callback.FeedLoadCallback;
import ad.dispatch.FeedAdSource;
import ad.gromore.GroMoreReportKt;

/**
 * <p>
 * describe :  快手信息流广告实现
 */
public final class KsFeedAdapter implements FeedAdSource {

    public final Activity context;
    public final AdData adData;
    /**
     * Tag for every log line this adapter writes.
     */
    public final String logTag = "KsFeed";
    /**
     * Only one ad is held at a time. It is replaced on each successful load.
     */
    public KsFeedAd feedAd;
    /**
     * Gets load errors and the view-ready wrapper. Null is allowed, because every dispatch checks
     * for it.
     */
    public FeedLoadCallback loadListener;
    /**
     * Gets render, show and click events and the same view-ready wrapper. Null is allowed.
     */
    public FeedAdCallback adListener;

    public KsFeedAdapter(Activity context, AdData data) {
        this.context = context;
        adData = data;
    }

    @Override
    public void load(boolean showOnCache) {
        // Each call creates a new loader. If two loads overlap, the one that succeeds last sets
        // feedAd.
        new KsAdLoader(getContext()).loadFeedAd(getAdData().getCode(), new KsAdLoader.FeedLoadListener() {
            @Override
            public void onError(int code, String msg) {
                // An error leaves feedAd untouched, so an ad loaded earlier still counts as ready.
                Log.i(logTag, "onError, error code: " + code + ", error msg: " + msg);
                if (getLoadListener() != null) {
                    getLoadListener().onAdError(msg);
                }
            }

            @Override
            public void onFeedAdLoad(KsFeedAd ad) {
                Log.i(logTag, "onFeedAdLoad");
                // Stored before rendering and before the view-ready callbacks, so isReady()
                // already returns true inside them.
                feedAd = ad;
                ad.setInteractionListener(new KsFeedAd.InteractionListener() {
                    @Override
                    public void onRenderSuccess(float width, float height) {
                        Log.i(logTag, "onRenderSuccess");
                        if (getAdListener() != null) {
                            getAdListener().onRenderSuccess(width, height);
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Log.i(logTag, "onAdShow");
                        // Reports the eCPM as a string under the source name "ks" every time the
                        // ad shows.
                        GroMoreReportKt.reportEcpm$default(getAdData(), "ks", null, String.valueOf(ad.getECPM()), null, 10, null);
                        if (getAdListener() != null) {
                            // The interaction callback gets onAdLoaded on show, not on load.
                            getAdListener().onAdLoaded(getAdData());
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.i(logTag, "onAdClick");
                        if (getAdListener() != null) {
                            getAdListener().onAdClick();
                        }
                    }
                });
                // The render result arrives later, through onRenderSuccess.
                ad.render();

                // Both listeners get the same wrapper.
                KsFeedAdWrapper adView = new KsFeedAdWrapper(ad, ad.getView());
                // The load callback is told first, then the interaction callback.
                if (getLoadListener() != null) {
                    getLoadListener().onAdViewReady(adView);
                }
                if (getAdListener() != null) {
                    getAdListener().onAdViewReady(adView);
                }
            }
        });
    }

    /**
     * Does nothing. The ad shows once the caller puts the wrapped view on screen.
     */
    @Override
    public void show() {
    }

    @Override
    public boolean isReady() {
        // Stays true after the first successful load, because show() never clears feedAd.
        return feedAd != null;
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

    @Override
    public void setLoadCallback(FeedLoadCallback callback) {
        // Replaces any earlier callback. Passing null stops load events.
        loadListener = callback;
    }

    @Override
    public void setInteractionCallback(FeedAdCallback callback) {
        // Replaces any earlier callback. Passing null stops interaction events.
        adListener = callback;
    }
}
