/*
 * Resizes a template feed ad's view to its rendered height once rendering succeeds; all other ad
 * events are ignored.
 */
package gromore.feed;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;

public final class ExpressRenderListener implements GMNativeExpressAdListener {
    public final View view;

    public ExpressRenderListener(View view) {
        this.view = view;
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(float width, float height) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // The rendered height is truncated to an int, so 312.7 becomes 312; a view with no
                // layout params is left unchanged.
                params.height = (int) height;
                view.requestLayout();
            }
        }
    }
}
