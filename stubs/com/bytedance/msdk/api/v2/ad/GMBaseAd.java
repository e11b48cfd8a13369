// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Common state of every mediation ad: its code id, the ecpm info of the ad the underlying network
 * (pangle) served, whether it has shown, and a description of each load.
 */
public abstract class GMBaseAd {

    /**
     * Price of every served ad.
     */
    protected static final int PRICE = 100;
    protected static final String NETWORK_NAME = "pangle";
    protected static final int NETWORK_ID = 1;

    protected final Context context;
    protected final String adUnitId;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final List<GMAdEcpmInfo> biddingInfos = new ArrayList<>();
    protected final List<String> loadInfos = new ArrayList<>();
    protected GMAdEcpmInfo ecpmInfo;
    private boolean shown;

    protected GMBaseAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Returns the error a load answers with when the code id cannot be served, or null.
     */
    protected final AdError checkCodeId() {
        if (adUnitId == null || adUnitId.isEmpty()) {
            AdError error = new AdError(40006, "code id is null or empty");
            loadInfos.add(NETWORK_NAME + " [" + adUnitId + "] load failed: " + error.message);
            return error;
        }
        return null;
    }

    /**
     * Records an ad served by the network for this code id, priced at PRICE, with a fresh request
     * id; the ad has not shown yet.
     */
    protected final void serve() {
        ecpmInfo = new GMAdEcpmInfo(NETWORK_NAME, NETWORK_ID, adUnitId, String.valueOf(PRICE),
                UUID.randomUUID().toString());
        biddingInfos.clear();
        biddingInfos.add(ecpmInfo);
        shown = false;
        loadInfos.add(NETWORK_NAME + " [" + adUnitId + "] loaded, ecpm " + PRICE);
    }

    protected final void markShown() {
        shown = true;
    }

    public int getAdNetworkPlatformId() {
        return ecpmInfo == null ? -1 : ecpmInfo.getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return ecpmInfo == null ? null : ecpmInfo.getAdNetworkRitId();
    }

    public String getPreEcpm() {
        return ecpmInfo == null ? null : ecpmInfo.getPreEcpm();
    }

    /**
     * The ecpm info of the served ad once it has shown, null before.
     */
    public GMAdEcpmInfo getShowEcpm() {
        return shown ? ecpmInfo : null;
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return new ArrayList<>(biddingInfos);
    }

    public List<String> getAdLoadInfoList() {
        return new ArrayList<>(loadInfos);
    }
}
