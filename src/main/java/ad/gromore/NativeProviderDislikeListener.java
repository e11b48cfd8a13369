/*
 * Handles the dislike menu for a NativeAdProvider feed ad. When a reason is picked, it clears the
 * ad view's parent container and tells the provider's current interaction listener that the ad
 * closed; show, cancel and refuse do nothing.
 */
package ad.gromore;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

import ad.callback.FeedAdCallback;

public final class NativeProviderDislikeListener implements GMDislikeCallback {

    public final View view;
    public final NativeAdProvider provider;

    public NativeProviderDislikeListener(View view, NativeAdProvider provider) {
        this.view = view;
        this.provider = provider;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onSelected(int index, String value) {
        // Every child of the parent is removed, not just the ad view. A null view, or a parent
        // that is not a ViewGroup, skips removal, but the close is still reported.
        ViewParent parent = view == null ? null : view.getParent();
        ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (container != null) {
            container.removeAllViews();
        }

        FeedAdCallback callback = provider.getExpressListener();
        if(callback!= null) {
            callback.onAdClose();
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onRefuse() {
    }
}
