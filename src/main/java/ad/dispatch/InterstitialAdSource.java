/*
 * Interstitial-specific AdAdapter that exposes its Activity, with one listener for load results
 * and another for display events.
 */
package ad.dispatch;

import android.app.Activity;

import ad.callback.InterstitialLoadCallback;
import ad.callback.InterstitialShowCallback;

public interface InterstitialAdSource extends AdAdapter {
    Activity getContext();

    void setLoadCallback(InterstitialLoadCallback listener);

    void setShowCallback(InterstitialShowCallback listener);
}
