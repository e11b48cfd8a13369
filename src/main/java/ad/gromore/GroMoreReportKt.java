/*
 * Passes GroMore price data to AdDataFillKt.fillAdData on a given AdData, adding the network SDK
 * version looked up from the platform name. reportShowEcpm unpacks a possibly null GMAdEcpmInfo,
 * and reportEcpm$default fills in fixed values for parameters flagged in a bit mask.
 */
package ad.gromore;

import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.ks.KsAdapterConfiguration;
import com.bytedance.msdk.adapter.pangle.PangleAdapterConfiguration;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bradabex.ad.base.entity.AdData;

import app.ad.util.AdDataFillKt;

public final class GroMoreReportKt {

    public static final void reportShowEcpm(AdData adData, GMAdEcpmInfo ecpmInfo) {
        // A null ecpmInfo passes all four values as null, and getSdkVersion(null) then returns
        // "null: unknown".
        reportEcpm(adData, ecpmInfo == null ? null : ecpmInfo.getAdNetworkPlatformName(), ecpmInfo == null ? null : ecpmInfo.getAdNetworkRitId(), ecpmInfo == null ? null : ecpmInfo.getPreEcpm(), ecpmInfo != null ? ecpmInfo.getRequestId() : null);
    }

    public static /* synthetic */ void reportEcpm$default(AdData adData, String platform, String ritId, String ecpm, String requestId, int mask, Object ignoredObject) {
        // Only bits 2, 4 and 8 are tested, so platform always passes as given. For mask 6, ritId
        // becomes "" and ecpm becomes "0", while requestId is kept.
        if ((mask & 2) != 0) {
            ritId = "";
        }
        if ((mask & 4) != 0) {
            ecpm = "0";
        }
        if ((mask & 8) != 0) {
            requestId = "";
        }
        reportEcpm(adData, platform, ritId, ecpm, requestId);
    }

    public static final void reportEcpm(AdData adData, String platform, String ritId, String ecpm, String requestId) {
        AdDataFillKt.fillAdData(adData, platform, ritId, ecpm, getSdkVersion(platform), requestId);
    }

    public static final String getSdkVersion(String platform) {
        if (platform != null) {
            // Each hash match is confirmed with equals, so a different name with a colliding hash
            // still reaches the unknown result.
            int hashCode = platform.hashCode();
            if (hashCode != -995541405) {
                if (hashCode != 3432) {
                    if (hashCode == 102199 && platform.equals("gdt")) {
                        return new GdtAdapterConfiguration().getNetworkSdkVersion();
                    }
                } else if (platform.equals("ks")) {
                    return new KsAdapterConfiguration().getNetworkSdkVersion();
                }
            } else if (platform.equals("pangle")) {
                return new PangleAdapterConfiguration().getNetworkSdkVersion();
            }
        }
        // Reached for null or unrecognised names; for example, "xyz" gives "xyz: unknown".
        return platform + ": unknown";
    }
}
