/*
 * Loads one template native feed ad for a fixed ad unit, sized from the width and height given at
 * construction, and delivers results to a NativeAdCallback through NativeFeedLoadCallback.
 * BaseAdLoader decides when loadAd runs, calling it only once SDK config is available. The
 * listeners bound here resize the ad view after rendering and clear its container on dislike.
 */
package gromore.feed;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import gromore.loader.BaseAdLoader;
import ad.core.NativeAdCallback;

import java.util.Optional;

public final class NativeFeedLoader extends BaseAdLoader<GMUnifiedNativeAd> {

    /**
     * Requested width in the slot; 0 means fall back to the window width, then the screen width.
     */
    public final int width;
    /**
     * Requested height, passed to the slot unchanged.
     */
    public final int height;
    /**
     * Same object the base class stores as its result, kept here under this type so onListLoaded
     * and onEvent can be called on it.
     */
    public final NativeAdCallback callback;

    public NativeFeedLoader(
        Activity activity,
        String codeId,
        int width,
        int height,
        NativeAdCallback callback
    ) {
        super(activity, codeId, callback);
        this.width = width;
        this.height = height;
        this.callback = callback;
    }

    public static final void bindAd(NativeFeedLoader loader, GMNativeAd ad) {
        loader.bindNativeAd(ad);
    }

    @Override
    public void loadAd(boolean preload) {
        // Each call creates a fresh unified loader, replacing the previous one.
        setAd(new GMUnifiedNativeAd(getActivity(), getCodeId()));
        // With width 0 and a laid-out window 1080 wide, the slot asks for 1080×height; an explicit
        // width such as 720 skips both fallbacks.
        int finalWidth = this.width;
        // A width of 0 means "use the window width"; the decor view's measured width is 0 until it
        // has been laid out, so before layout the screen width is used.
        if (finalWidth == 0) {
            finalWidth = getActivity().getWindow().getDecorView().getMeasuredWidth();
        }
        if (finalWidth == 0) {
            finalWidth = UIUtils.getScreenWidth(getActivity());
        }
        //构建广告请求参方式
        GMAdSlotNative gmAdSlotNative = new GMAdSlotNative.Builder()
            //模板广告
            .setAdStyleType(1)
            .setImageAdSize(finalWidth, this.height)
            .setAdCount(1)
            .build();

        //返回结束在这回调
        Optional.ofNullable(getAd())
            .ifPresent(nativeAd ->
                nativeAd.loadAd(gmAdSlotNative, new NativeFeedLoadCallback(nativeAd, this))
        );
    }

    public final NativeAdCallback getCallback() {
        return callback;
    }

    public final void bindNativeAd(GMNativeAd ad) {
        // The express view is read once at bind time, and both listeners act on that same view.
        View view = ad == null ? null : ad.getExpressView();
        if (ad != null) {
            ad.setNativeAdListener(new ExpressRenderListener(view));
        }
        if (ad != null) {
            ad.setDislikeCallback(getActivity(), new NativeDislikeListener(view));
        }
    }
}
