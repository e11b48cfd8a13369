// Stand-in for the YSDK sign-in SDK (com.tencent.ysdk), written from this app's calls: not the real SDK.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    byte[] OnCrashExtDataNotify();

    String OnCrashExtMessageNotify();
}
