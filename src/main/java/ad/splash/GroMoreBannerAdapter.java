/*
 * Wraps the ad SDK's unified banner view behind the BannerAdSource interface. load builds a new
 * banner view and starts its request. The view's listener passes each SDK event to whichever load
 * or interaction callback is set when the event fires. The view is kept in bannerView. Callers
 * register callbacks through the two setters and read the view back with getBannerView.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import ad.callback.BannerCallback;
import ad.callback.BannerLoadCallback;
import ad.dispatch.BannerAdSource;

/**
 * <p>
 * describe :  广点通横幅实现
 */
public final class GroMoreBannerAdapter implements BannerAdSource {

    public final Activity context;
    public final String codeId;
    /**
     * Replaced on every load call and null until the first one.
     */
    public View bannerView;
    public BannerLoadCallback bannerListener;
    public BannerCallback adListener;

    public GroMoreBannerAdapter(Activity context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    @Override
    public void load(boolean showOnCache) {
        // The listener reads callbacks through the getters when each event fires, so callbacks set
        // after load still receive later events.
        UnifiedBannerView unifiedBannerView = new UnifiedBannerView(getContext(), getCodeId(), new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {
                // A received ad is reported to both callbacks, and each gets the view held in
                // bannerView rather than an event parameter.
                if (getBannerListener() != null) {
                    getBannerListener().onLoaded(getBannerView());
                }

                if (getAdListener() != null) {
                    getAdListener().onDataLoaded(getBannerView());
                }
            }

            @Override
            public void onADExposure() {
                if (getAdListener() != null) {
                    getAdListener().onAdOpened();
                }
            }

            @Override
            public void onADClosed() {
                if (getAdListener() != null) {
                    getAdListener().onAdClosed();
                }
            }

            @Override
            public void onADLeftApplication() {
                if (getAdListener() != null) {
                    getAdListener().onAdLeftApplication();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // A load failure goes only to the load callback, with the SDK's numeric code and
                // its message.
                if (getBannerListener() != null) {
                    getBannerListener().onError(adError.getErrorCode(), adError.getErrorMsg());
                }
            }

            @Override
            public void onADClicked() {
                if (getAdListener() != null) {
                    getAdListener().onAdClicked();
                }
            }
        });

        // The view is stored right after the request starts, so getBannerView returns it once load
        // returns, even before any ad arrives.
        unifiedBannerView.loadAD();
        setBannerView(unifiedBannerView);
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    public void setBannerView(View bannerView) {
        this.bannerView = bannerView;
    }

    @Override
    public void show() {
    }

    @Override
    public boolean isReady() {
        // Reports ready without checking whether a banner has arrived.
        return true;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public String getCodeId() {
        return codeId;
    }

    public BannerLoadCallback getBannerListener() {
        return bannerListener;
    }

    @Override
    public void setLoadCallback(BannerLoadCallback callback) {
        bannerListener = callback;
    }

    public BannerCallback getAdListener() {
        return adListener;
    }

    @Override
    public void setInteractionListener(BannerCallback callback) {
        adListener = callback;
    }

}
