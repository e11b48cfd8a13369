/*
 * Fills a given view group with ad views: either a ready banner view, or a native express ad
 * rendered through the ad SDK. Both paths clear the group before adding, so these methods leave at
 * most one ad view in it. For native ads, rendering is requested first and the view is only added
 * later, from the render-success callback. Choosing a dislike option empties the group and
 * destroys the ad.
 */
package app.ads.container;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.adapter.util.UIUtils;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

public final class AdContainerPresenter implements AdContainer {

    public final Activity activity;
    public final ViewGroup container;

    public AdContainerPresenter(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    public final void clearContainer() {
        getContainer().removeAllViews();
    }

    public void showBanner(Object banner) {
        // Anything that is not a View is ignored, and the current content stays in place.
        if (!(banner instanceof View)) return;

        clearContainer();
        // WRAP_CONTENT keeps the banner at its natural size, and it is centred inside the group.
        getContainer().addView((View) banner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showNativeAd(Object ad) {
        // Callers must pass a GMNativeAd; any other object makes this cast throw
        // ClassCastException.
        final GMNativeAd nativeAd = (GMNativeAd) ad;
        nativeAd.render();
        //选择不喜欢后，直接移除并销毁广告
        nativeAd.setDislikeCallback(getActivity(), new GMDislikeCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value) {
                clearContainer();
                nativeAd.destroy();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
        //广告渲染等各种情况监听对象
        nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
            @Override
            public void onRenderSuccess(float width, float height) {
                int adWidth = UIUtils.getScreenWidth(getContainer().getContext());
                // The height keeps the rendered aspect ratio at full screen width. For example, a
                // 600x300 render on a 1080-pixel-wide screen gives 1080 * 300 / 600 = 540.
                int adHeight = (int) (adWidth * height / width);
                clearContainer();
                View expressView = nativeAd.getExpressView();

                // Only a ViewGroup express view is added. Any other view, or null, leaves the
                // group empty, because it was already cleared above.
                if (expressView instanceof ViewGroup) {
                    ViewGroup view = (ViewGroup) expressView;
                    // Turning off clipping lets the ad's children draw outside its bounds and
                    // padding.
                    view.setClipChildren(false);
                    view.setClipToPadding(false);
                    getContainer().addView(view, new FrameLayout.LayoutParams(
                            adWidth, adHeight, Gravity.BOTTOM));
                }
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }
        });
    }

}
