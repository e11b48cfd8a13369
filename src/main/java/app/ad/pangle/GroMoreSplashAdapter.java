/*
 * Loads and shows a banner-style express ad from the TTAdSdk for the BannerAdSource contract. load
 * asks for a single 300 by 45 ad. When a list comes back, the first ad is stored in expressAd and
 * show runs at once: it sets the slide interval, binds the listeners and starts the render. After
 * that, the load callback and the interaction callback get the ad's view. The two callbacks are
 * read from fields each time an event fires, so a callback set after load still receives later
 * events.
 */
package app.ad.pangle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.dispatch.BannerAdSource;
import ad.callback.BannerCallback;
import ad.callback.BannerLoadCallback;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class GroMoreSplashAdapter implements BannerAdSource {

    /**
     * Activity used to create the ad loader and to host the dislike dialog.
     */
    public final Activity context;
    /**
     * Slot code sent with every request.
     */
    public final String codeId;

    public BannerLoadCallback loadListener;
    public BannerCallback listener;

    /**
     * Latest ad from a non-empty result; its presence alone makes isReady true. An empty result
     * leaves it as it was.
     */
    public TTNativeExpressAd expressAd;

    /**
     * View cached by show; the dislike handler uses its parent to remove the banner.
     */
    public View bannerView;

    public GroMoreSplashAdapter(Activity context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    @Override
    public void setInteractionListener(BannerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void setLoadCallback(BannerLoadCallback callback) {
        this.loadListener = callback;
    }

    @Override
    public void load(boolean preload) {
        // Each call builds a new loader and a new request, and the result arrives later through
        // the listener below.
        TTAdSdk.getAdManager().createAdNative(getContext())
                .loadBannerExpressAd(new AdSlot.Builder()
                        .setCodeId(getCodeId())
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(300, 45)
                        .setAdLoadType(TTAdLoadType.UNKNOWN)
                        .build(), new TTAdNative.NativeExpressAdListener() {

                    // SDK load failure: the code and message go straight to the load callback, if
                    // one is set.
                    @Override
                    public void onError(int code, String msg) {
                        BannerLoadCallback callback = getLoadListener();
                        if (callback != null) {
                            callback.onError(code, msg);
                        }
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        if (ads != null) {
                            // firstOrNull returns null for an empty list, or when the first
                            // element is null.
                            TTNativeExpressAd ad = CollectionsKt.firstOrNull(ads);
                            if (ad != null) {
                                expressAd = ad;
                                // show runs before the callbacks below, so the interaction
                                // listener is bound and rendering has started by the time they
                                // receive the view.
                                show();
                            }
                        }
                        // No ad came back: a load error with no SDK code (0), and the view of an
                        // earlier ad is not handed on.
                        if (ads == null || CollectionsKt.firstOrNull(ads) == null) {
                            BannerLoadCallback callback = getLoadListener();
                            if (callback != null) {
                                callback.onError(0, "empty");
                            }
                            return;
                        }
                        // Reached only when the first element was non-null, so expressAd holds the
                        // ad just stored.
                        BannerLoadCallback callback = getLoadListener();
                        if (callback != null) {
                            callback.onLoaded(expressAd == null ? null : expressAd.getExpressAdView());
                        }
                        // The interaction callback gets the same view through onDataLoaded, after
                        // the load callback.
                        BannerCallback listener = getListener();
                        if (listener != null) {
                            listener.onDataLoaded(expressAd == null ? null : expressAd.getExpressAdView());
                        }
                    }
                });
    }

    @Override
    public Activity getContext() {
        return context;
    }

    public String getCodeId() {
        return codeId;
    }

    public BannerLoadCallback getLoadListener() {
        return loadListener;
    }

    public BannerCallback getListener() {
        return listener;
    }

    /**
     * Does nothing until a load has stored an ad. Each call rebinds both listeners and renders
     * again.
     */
    @Override
    public void show() {
        if (isReady() && expressAd != null) {
            // The interval is given in milliseconds: 30 * 1000 = 30000, which is 30 seconds.
            expressAd.setSlideIntervalTime(30 * 1000);
            // Cached so the dislike handler can later find the container that holds the view.
            setBannerView(expressAd.getExpressAdView());

            expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    BannerCallback listener = getListener();
                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }

                @Override
                public void onAdShow(View view, int type) {
                    BannerCallback listener = getListener();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }

                // Reported as an ad error with the SDK message only; the code is not passed on.
                @Override
                public void onRenderFail(View view, String msg, int code) {
                    BannerCallback listener = getListener();
                    if (listener != null) {
                        listener.onAdError(msg);
                    }
                }

                // A successful render is reported as onAdOpened.
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    BannerCallback listener = getListener();
                    if (listener != null) {
                        listener.onAdOpened();
                    }
                }
            });
            expressAd.setDislikeCallback(getContext(), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {

                }

                // Clears every child of the banner's parent, not only the banner. Nothing happens
                // when the view is unset or its parent is not a ViewGroup.
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    ViewParent parent = getBannerView() == null ? null : getBannerView().getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeAllViews();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
            // Rendering starts only after both listeners are bound, so its result reaches
            // onRenderSuccess or onRenderFail.
            expressAd.render();
        }
    }

    @Override
    public View getBannerView() {
        return bannerView;
    }

    public void setBannerView(View view) {
        this.bannerView = view;
    }

    /**
     * True once any load has stored an ad, whether or not it has rendered.
     */
    @Override
    public boolean isReady() {
        return expressAd != null;
    }
}
