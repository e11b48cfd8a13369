/*
 * Rewarded-video AdAdapter that exposes its Activity, a setter for the rewarded flag, and separate
 * listeners for loading and playback events.
 */
package ad.dispatch;

import android.app.Activity;

import ad.callback.RewardAdCallback;
import ad.callback.RewardLoadCallback;

public interface RewardAd extends AdAdapter {
    Activity getContext();

    void setRewarded(boolean isReward);

    void setRewardLoadCallback(RewardLoadCallback listener);

    void setRewardCallback(RewardAdCallback listener);
}
