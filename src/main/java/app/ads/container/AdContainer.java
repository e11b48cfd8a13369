/*
 * Lets any holder of a view group and an activity act as an ad slot, routing attach, detach and
 * show through static helpers in the nested utility class.
 */
package app.ads.container;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public interface AdContainer {

    ViewGroup getContainer();
    Activity getActivity();

    default void attach() {
        AdContainerUtils.onAttach(this);
    }

    default void detach() {
        AdContainerUtils.onDetach(this);
    }

    /**
     * @return boolean 表示是否显示广告
     */
    default boolean showContainer() {
        return AdContainerUtils.showContainer(this);
    }

    final class AdContainerUtils {

        public static void onAttach(final AdContainer container) {
        }

        public static void onDetach(final AdContainer container) {

        }

        public static boolean showContainer(final AdContainer container) {
            container.getContainer().setVisibility(View.VISIBLE);
            // The group is made visible even when it is empty. The result is true only if a view
            // was already added, so zero children gives false.
            return container.getContainer().getChildCount() > 0;
        }

    }

}
