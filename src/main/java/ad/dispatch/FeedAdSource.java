/*
 * Feed-specific AdAdapter that exposes its Activity and has separate listeners for loading and for
 * interaction events.
 */
package ad.dispatch;

import android.app.Activity;

import ad.callback.FeedAdCallback;
import ad.callback.FeedLoadCallback;

public interface FeedAdSource extends AdAdapter {
    Activity getContext();

    void setLoadCallback(FeedLoadCallback listener);

    void setInteractionCallback(FeedAdCallback listener);
}
