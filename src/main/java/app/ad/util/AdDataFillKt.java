/*
 * Copies five ad-network values into a mutable AdData through its setters; placementId is written
 * to the AdRitId field.
 */
package app.ad.util;

import androidx.annotation.NonNull;

import com.bradabex.ad.base.entity.AdData;

/**
 * 功能描述: 填充广告数据，null 值写为空字符串（adnVersion 除外）
 *
 */
public final class AdDataFillKt {

    public static void fillAdData(@NonNull AdData adData, String adnName,
            String placementId, String preEcpm, String adnVersion, String requestId) {
        adData.setPreEcpm(preEcpm == null ? "" : preEcpm);
        adData.setAdnName(adnName == null ? "" : adnName);
        adData.setAdRitId(placementId == null ? "" : placementId);
        // Unlike the other four values, this one is stored as given, so callers reading it back
        // must allow for null.
        adData.setAdnVersion(adnVersion);
        adData.setRequestId(requestId == null ? "" : requestId);
    }

}
