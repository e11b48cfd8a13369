/*
 * Banner-specific AdAdapter: adds the owning Activity, the banner View to place on screen, and
 * separate load and interaction listeners.
 */
package ad.dispatch;

import android.app.Activity;
import android.view.View;

import ad.callback.BannerCallback;
import ad.callback.BannerLoadCallback;

public interface BannerAdSource extends AdAdapter {

    Activity getContext();
    View getBannerView();

    void setLoadCallback(BannerLoadCallback listener);
    void setInteractionListener(BannerCallback listener);
}
