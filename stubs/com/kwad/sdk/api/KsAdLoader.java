// Stand-in for the KS ad SDK (com.kwad.sdk.api), written from this app's calls: not the real SDK.
package com.kwad.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Loads one ad of a kind for a code id. Every answer comes later on the main thread: an error
 * when the code id is null or empty, otherwise a new ad priced at AD_ECPM.
 */
public class KsAdLoader {

    private static final String TAG = "KsAdLoader";
    private static final int ERROR_NO_CODE_ID = 40001;
    private static final String ERROR_NO_CODE_ID_MSG = "code id is empty";
    /**
     * Every ad from this stub carries the same fixed price of 100, whereas the real SDK reports
     * each ad's own price.
     */
    private static final int AD_ECPM = 100;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public KsAdLoader(Context context) {
        this.context = context;
    }

    public void loadSplashAd(String codeId, SplashLoadListener listener) {
        handler.post(() -> {
            // Here a load fails only for a null or empty code id, whereas the real SDK requests
            // ads over the network and can also report no fill or other errors.
            if (isEmpty(codeId)) {
                Log.w(TAG, "splash load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onSplashAdLoad(new KsSplashAd(context, AD_ECPM));
            }
        });
    }

    public void loadFeedAd(String codeId, FeedLoadListener listener) {
        handler.post(() -> {
            if (isEmpty(codeId)) {
                Log.w(TAG, "feed load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onFeedAdLoad(new KsFeedAd(context, AD_ECPM));
            }
        });
    }

    public void loadInterstitialAd(String codeId, InterstitialLoadListener listener) {
        handler.post(() -> {
            if (isEmpty(codeId)) {
                Log.w(TAG, "interstitial load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onInterstitialAdLoad(new KsInterstitialAd(AD_ECPM));
            }
        });
    }

    public void loadRewardVideoAd(String codeId, RewardVideoLoadListener listener) {
        handler.post(() -> {
            if (isEmpty(codeId)) {
                Log.w(TAG, "reward video load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
            } else {
                listener.onRewardVideoAdLoad(new KsRewardVideoAd(AD_ECPM));
            }
        });
    }

    private static boolean isEmpty(String codeId) {
        return codeId == null || codeId.isEmpty();
    }

    public interface SplashLoadListener {
        void onError(int code, String msg);

        void onSplashAdLoad(KsSplashAd ad);
    }

    public interface FeedLoadListener {
        void onError(int code, String msg);

        void onFeedAdLoad(KsFeedAd ad);
    }

    public interface InterstitialLoadListener {
        void onError(int code, String msg);

        void onInterstitialAdLoad(KsInterstitialAd ad);
    }

    public interface RewardVideoLoadListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(KsRewardVideoAd ad);
    }
}
