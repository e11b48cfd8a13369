// Stand-in for the YSDK sign-in SDK (com.tencent.ysdk), written from this app's calls: not the real SDK.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    public String msg;
    public int platform;
    /**
     * Here the ids have no getter; the real class exposes the open id.
     */
    private final String openId;
    private final String userId;
    private final int loginType;

    public UserLoginRet(int flag, String msg, int platform, String openId, String userId, int loginType) {
        this.flag = flag;
        this.msg = msg;
        this.platform = platform;
        this.openId = openId;
        this.userId = userId;
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", msg=" + msg + ", platform=" + platform
                + ", openId=" + openId + ", userId=" + userId + ", loginType=" + loginType + "}";
    }
}
