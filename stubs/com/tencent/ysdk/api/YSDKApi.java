// Stand-in for the YSDK sign-in SDK (com.tencent.ysdk), written from this app's calls: not the real SDK.
package com.tencent.ysdk.api;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.UUID;

public final class YSDKApi {
    private static final String TAG = "YSDKApi";
    private static final int FLAG_SUCCESS = 0;
    private static final int FLAG_LOGIN_FAILED = -1;
    private static final int LOGIN_TYPE_GUEST = 1;

    private static volatile boolean initialized;
    private static volatile boolean debug;
    private static volatile boolean antiAddictLogEnable;
    private static volatile UserListener userListener;
    private static volatile AntiAddictListener antiAddictListener;

    // The signed-in session; null open id means nobody is signed in.
    private static volatile String sessionOpenId;
    private static volatile String sessionUserId;

    private static volatile long gameStartTime;
    private static volatile AntiAddictRet lastReportedRet;
    private static volatile long lastReportTime;

    private YSDKApi() {
    }

    public static void init(boolean debug) {
        YSDKApi.debug = debug;
        initialized = true;
        Log.i(TAG, "init debug=" + debug);
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        antiAddictLogEnable = enable;
        Log.i(TAG, "setAntiAddictLogEnable " + enable);
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    /**
     * The listener is stored but never called here, unlike the real SDK, which reports login and
     * play-time limits through it.
     */
    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    /**
     * Only Guest succeeds here, with random open and user ids kept until logout(); the real SDK
     * also signs in through QQ and WeChat with server-issued ids.
     */
    public static void login(final ePlatform platform) {
        Log.i(TAG, "login platform=" + platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                answerLogin(platform);
            }
        });
    }

    private static void answerLogin(ePlatform platform) {
        int platformValue = platform == null ? ePlatform.None.ordinal() : platform.ordinal();
        UserLoginRet ret;
        if (!initialized) {
            ret = new UserLoginRet(FLAG_LOGIN_FAILED, "YSDK is not initialized", platformValue, "", "", 0);
        } else if (platform != ePlatform.Guest) {
            ret = new UserLoginRet(FLAG_LOGIN_FAILED, "only guest login is offered", platformValue, "", "", 0);
        } else {
            if (sessionOpenId == null) {
                sessionOpenId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
                sessionUserId = UUID.randomUUID().toString().replace("-", "");
            }
            ret = new UserLoginRet(FLAG_SUCCESS, "success", platformValue, sessionOpenId, sessionUserId,
                    LOGIN_TYPE_GUEST);
        }
        UserListener listener = userListener;
        if (listener == null) {
            Log.w(TAG, "no UserListener set, login answer dropped: " + ret);
            return;
        }
        listener.OnLoginNotify(ret);
    }

    public static void logout() {
        Log.i(TAG, "logout openId=" + sessionOpenId);
        sessionOpenId = null;
        sessionUserId = null;
        gameStartTime = 0;
    }

    /**
     * Only logs here; the real SDK needs this call to finish a QQ or WeChat sign-in.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data=" + data);
    }

    public static void setAntiAddictGameStart() {
        gameStartTime = System.currentTimeMillis();
        Log.i(TAG, "anti-addiction game start at " + gameStartTime + " openId=" + sessionOpenId);
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        lastReportedRet = ret;
        lastReportTime = time;
        Log.i(TAG, "anti-addiction executed at " + time + ": " + ret);
    }
}
