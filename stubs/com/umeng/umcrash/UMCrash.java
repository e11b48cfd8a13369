// Stand-in for the Umeng analytics SDK (com.umeng), written from this app's calls: not the real SDK.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {
    private static final String TAG = "UMCrash";

    /**
     * Only logs here; Umeng uploads it as a custom error.
     */
    public static void generateCustomLog(String stack, String type) {
        Log.e(TAG, "custom error type=" + type + "\n" + stack);
    }
}
