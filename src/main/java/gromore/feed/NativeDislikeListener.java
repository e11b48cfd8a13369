/*
 * When a dislike reason is selected, clears every child from the ad view's parent container,
 * removing the ad and any siblings; other dislike events do nothing.
 */
package gromore.feed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.msdk.api.v2.GMDislikeCallback;

public final class NativeDislikeListener implements GMDislikeCallback {
    public final View view;

    public NativeDislikeListener(View view) {
        this.view = view;
    }

    @Override
    public void onSelected(int position, String value) {
        // A null view, or a parent that is not a ViewGroup, leaves the screen unchanged.
        ViewParent parent = view == null ? null : view.getParent();
        ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        if (container != null) {
            container.removeAllViews();
        }
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onRefuse() {

    }
}
