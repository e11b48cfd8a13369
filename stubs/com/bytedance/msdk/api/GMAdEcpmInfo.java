// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api;

/**
 * Price and source of one served ad: the network that filled it, its code id, its price and the
 * request it answered.
 */
public class GMAdEcpmInfo {

    private final String adNetworkPlatformName;
    private final int adNetworkPlatformId;
    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkPlatformName, int adNetworkPlatformId, String adNetworkRitId,
                        String preEcpm, String requestId) {
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    /**
     * Served by a plain waterfall request.
     */
    public int getReqBiddingType() {
        return 0;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getLevelTag() {
        return "1";
    }

    /**
     * The ad was served, so there is no error.
     */
    public String getErrorMsg() {
        return "";
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public String toString() {
        return "GMAdEcpmInfo{" + adNetworkPlatformName + ", ritId=" + adNetworkRitId
                + ", ecpm=" + preEcpm + ", requestId=" + requestId + "}";
    }
}
