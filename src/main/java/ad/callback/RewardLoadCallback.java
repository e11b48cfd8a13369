/*
 * Load-phase events of a rewarded video: cached, loaded, or an error.
 */
package ad.callback;

public interface RewardLoadCallback {
    void onRewardVideoCached();

    void onRewardVideoAdLoad();

    void onAdError(String error);
}
