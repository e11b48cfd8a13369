// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the mediation config state. The config is loaded once, after initialize, on the main
 * thread; the callbacks registered until then are told once and dropped.
 */
public final class GMMediationAdSdk {

    private static final String TAG = "GMMediationAdSdk";

    private static final List<GMSettingConfigCallback> configCallbacks = new ArrayList<>();
    private static boolean initialized;
    private static volatile boolean configLoaded;
    private static volatile GMConfigUserInfoForSegment userInfo;

    private GMMediationAdSdk() {
    }

    /**
     * Only the first call starts the config load; later calls are ignored.
     */
    public static void initialize(Context context, GMAdConfig config) {
        synchronized (configCallbacks) {
            if (initialized) {
                return;
            }
            initialized = true;
        }
        Log.d(TAG, "initialize, app id: " + (config == null ? null : config.appId));
        new Handler(Looper.getMainLooper()).post(GMMediationAdSdk::onConfigLoaded);
    }

    private static void onConfigLoaded() {
        List<GMSettingConfigCallback> callbacks;
        synchronized (configCallbacks) {
            configLoaded = true;
            callbacks = new ArrayList<>(configCallbacks);
            configCallbacks.clear();
        }
        Log.d(TAG, "config loaded, callbacks: " + callbacks.size());
        for (GMSettingConfigCallback callback : callbacks) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    /**
     * The callback is kept until the config loads; one registered after that is kept but never
     * told. Registering the same callback twice tells it twice.
     */
    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (configCallbacks) {
            configCallbacks.add(callback);
        }
    }

    /**
     * Drops every registration of the callback; it is not told when the config loads.
     */
    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        synchronized (configCallbacks) {
            configCallbacks.removeIf(registered -> registered == callback);
        }
    }

    public static void setUserInfoForSegment(GMConfigUserInfoForSegment info) {
        userInfo = info;
        Log.d(TAG, "user info, userId: " + (info == null ? null : info.userId)
                + ", channel: " + (info == null ? null : info.channel));
    }
}
