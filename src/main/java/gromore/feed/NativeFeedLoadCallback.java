/*
 * Handles the result of a NativeFeedLoader request. On success it logs bidding and per-ad network
 * details, binds the first ad's render and dislike listeners through the loader, and passes the
 * whole list to the loader's NativeAdCallback. On failure it logs the error and passes the message
 * on through onEvent. An empty list reaches neither path.
 */
package gromore.feed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;

import java.util.List;

public final class NativeFeedLoadCallback implements GMNativeAdLoadCallback {
    /**
     * The unified loader that made the request, kept so bidding data and load diagnostics can be
     * read once the result arrives.
     */
    public final GMUnifiedNativeAd ad;
    /**
     * Supplies the log tag and the result callback, and binds listeners to the first ad.
     */
    public final NativeFeedLoader loader;

    public NativeFeedLoadCallback(GMUnifiedNativeAd ad, NativeFeedLoader loader) {
        this.ad = ad;
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(@NonNull final List<? extends GMNativeAd> list) {
        //双阶或者client bidding 的混合相关获取 ecpm 信息
        List<GMAdEcpmInfo> multiBiddingEcpm = ad.getMultiBiddingEcpm();
        // A null list means no multi-level or client-bidding data, and that logging is skipped.
        if (multiBiddingEcpm != null) {
            for (GMAdEcpmInfo ecpmInfo : multiBiddingEcpm) {
                Log.e(loader.getLogTag(), "多阶+client相关信息 " + "AdNetworkPlatformId" + ecpmInfo.getAdNetworkPlatformId() + "  AdNetworkRitId:" + ecpmInfo.getAdNetworkRitId() + "  ReqBiddingType:" + ecpmInfo.getReqBiddingType() + "  PreEcpm:" + ecpmInfo.getPreEcpm() + "  LevelTag:" + ecpmInfo.getLevelTag() + "  ErrorMsg:" + ecpmInfo.getErrorMsg());
            }
        }

        if (list.isEmpty()) {
            Log.e(loader.getLogTag(), "on FeedAdLoaded: ad is null!");
            // Returns without calling the loader's callback, so the caller receives neither a list
            // nor an error.
            return;
        }
        for (GMNativeAd nativeAd : list) {
            Log.e(loader.getLogTag(), "adNetworkPlatformId: " + nativeAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + nativeAd.getAdNetworkRitId() + "   preEcpm: " + nativeAd.getPreEcpm());
        }
        // Only the first ad is bound to listeners; any others stay unbound. It is bound before the
        // caller gets the whole list, so a render listener the caller sets replaces this one.
        NativeFeedLoader.bindAd(loader, list.get(0));
        loader.getCallback().onListLoaded(list);
        Log.d(loader.getLogTag(), "onAdLoaded feed adCount=" + list.size());
        Log.d(loader.getLogTag(), "feed adLoadInfos: " + ad.getAdLoadInfoList());
    }

    @Override
    public void onAdLoadedFail(@NonNull final AdError adError) {
        Log.e(loader.getLogTag(), "load feed ad error : " + adError.code + ", " + adError.message);
        Log.d(loader.getLogTag(), "feed adLoadInfos: " + ad.getAdLoadInfoList());
        // Only the message is passed on; the error code appears only in the log.
        loader.getCallback().onEvent(adError.message);
    }
}
