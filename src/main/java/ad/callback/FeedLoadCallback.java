/*
 * Result of a feed load: an error message or a ready AdViewHolder.
 */
package ad.callback;

import ad.dispatch.AdViewHolder;

public interface FeedLoadCallback {
    void onAdError(String msg);
    void onAdViewReady(AdViewHolder ad);
}
