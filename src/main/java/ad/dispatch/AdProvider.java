/*
 * Factory for the five AdAdapter kinds, each built from an Activity and the AdData describing one
 * ad slot. loadAds fetches the AdData list for a position id and hands it to a Kotlin callback.
 */
package ad.dispatch;

import android.app.Activity;

import com.bradabex.ad.base.entity.AdData;
import com.bradabex.ad.base.net.Api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public interface AdProvider {
    AdAdapter createSplash(Activity context, AdData adData);
    AdAdapter createFeed(Activity context, AdData adData);
    AdAdapter createInterstitial(Activity context, AdData adData);
    AdAdapter createBanner(Activity context, AdData adData);

    AdAdapter createReward(Activity context, AdData adData);


    void loadAds(String positionId, Function1<? super List<AdData>, Unit> call);

    final class DefaultImpls {
        public static void loadAds(AdProvider provider, String positionId, Function1<? super List<AdData>, Unit> call) {
            // Forwards straight to the network API with the same callback.
            Api.Companion.getAd(positionId, call);
        }
    }

}
