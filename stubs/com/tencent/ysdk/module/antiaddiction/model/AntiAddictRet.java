// Stand-in for the YSDK sign-in SDK (com.tencent.ysdk), written from this app's calls: not the real SDK.
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public int type;
    public String ruleFamily;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", type=" + type + ", ruleFamily=" + ruleFamily
                + ", title=" + title + ", content=" + content + "}";
    }
}
