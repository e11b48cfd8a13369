// Stand-in for the express ad SDK (com.bytedance.sdk.openadsdk), written from this app's calls: not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads ads for one context. Every answer comes later on the main thread: the ads, or an error
 * when the slot has no code id.
 */
public final class TTAdNative {

    private static final String TAG = "TTAdNative";

    static final int ERROR_NO_CODE_ID = 40001;
    static final String ERROR_NO_CODE_ID_MSG = "code id is null or empty";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, TTNativeExpressAd.TYPE_BANNER);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, TTNativeExpressAd.TYPE_INTERACTION);
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpress(adSlot, listener, TTNativeExpressAd.TYPE_FEED);
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasCodeId(adSlot)) {
                Log.w(TAG, "reward video load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                return;
            }
            // The stub builds the video ad locally, with no request; in the SDK this is a network
            // load that can also fail.
            TTRewardVideoAd ad = new TTRewardVideoAd();
            Log.d(TAG, "reward video loaded for " + adSlot.codeId);
            listener.onRewardVideoAdLoad(ad);
            // The video is cached in a later step.
            handler.post(() -> {
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        });
    }

    /**
     * The timeout is kept but never runs out: the answer is always the ad or an error.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasCodeId(adSlot)) {
                Log.w(TAG, "splash load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                return;
            }
            Log.d(TAG, "splash loaded for " + adSlot.codeId + " (timeout " + timeout + " ms)");
            listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    private void loadExpress(AdSlot adSlot, NativeExpressAdListener listener, int type) {
        handler.post(() -> {
            if (listener == null) {
                return;
            }
            if (!hasCodeId(adSlot)) {
                Log.w(TAG, "express load failed: " + ERROR_NO_CODE_ID_MSG);
                listener.onError(ERROR_NO_CODE_ID, ERROR_NO_CODE_ID_MSG);
                return;
            }
            // Any slot with a code id yields at least one ad here, 600 wide and half as high when
            // no size is given. The SDK can also answer with an error, such as no fill.
            int count = Math.max(1, adSlot.adCount);
            float width = adSlot.expressWidth > 0 ? adSlot.expressWidth : 600;
            float height = adSlot.expressHeight > 0 ? adSlot.expressHeight : width / 2;
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new TTNativeExpressAd(context, type, width, height));
            }
            Log.d(TAG, "express loaded " + count + " ad(s) for " + adSlot.codeId);
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private static boolean hasCodeId(AdSlot adSlot) {
        return adSlot != null && !TextUtils.isEmpty(adSlot.codeId);
    }

    public interface NativeExpressAdListener {

        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {

        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {

        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
