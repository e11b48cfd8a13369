// Stand-in for the Umeng analytics SDK (com.umeng), written from this app's calls: not the real SDK.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Both calls only log; Umeng's agent stores and uploads the session and events.
 */
public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onKillProcess(Context context) {
        Log.i(TAG, "onKillProcess: the process is being killed");
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        Log.i(TAG, "onEventObject eventId=" + eventId + " map=" + map);
    }
}
