/*
 * Splash-specific AdAdapter. Besides its Activity and its load and display listeners, it takes the
 * ViewGroup that the splash is drawn into.
 */
package ad.dispatch;

import android.app.Activity;
import android.view.ViewGroup;

import ad.callback.SplashCallback;
import ad.callback.SplashLoadCallback;

public interface SplashAdSource extends AdAdapter {
    Activity getContext();

    void setContainer(ViewGroup container);

    void setSplashLoadCallback(SplashLoadCallback listener);

     void setSplashCallback(SplashCallback listener);

}
