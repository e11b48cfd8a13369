// Stand-in for the mediation ad SDK (com.bytedance.msdk), written from this app's calls: not the real SDK.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests native ads for one code id; a load answers later with the slot's ad count of ads (at
 * least one), each with its own ecpm info.
 */
public class GMUnifiedNativeAd extends GMBaseAd {

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        mainHandler.post(() -> {
            AdError error = checkCodeId();
            if (error != null) {
                if (callback != null) {
                    callback.onAdLoadedFail(error);
                }
                return;
            }
            int count = adSlot == null ? 1 : Math.max(1, adSlot.getAdCount());
            List<GMNativeAd> ads = new ArrayList<>();
            biddingInfos.clear();
            for (int i = 0; i < count; i++) {
                GMNativeAd ad = new GMNativeAd(context, adUnitId, adSlot);
                ads.add(ad);
                biddingInfos.addAll(ad.getMultiBiddingEcpm());
            }
            loadInfos.add(NETWORK_NAME + " [" + adUnitId + "] loaded " + count + " native ad(s), ecpm " + PRICE);
            if (callback != null) {
                callback.onAdLoaded(ads);
            }
        });
    }
}
