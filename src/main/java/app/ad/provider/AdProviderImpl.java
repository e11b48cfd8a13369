/*
 * Picks a concrete ad adapter for each ad format: banner, reward, feed, splash and interstitial.
 * Each create method turns the advertiser name in the AdData into an Advertiser enum value,
 * returns null if the name does not resolve, and then switches on that value. Banner adapters
 * receive only the placement code, while the other formats receive the whole AdData. loadAds adds
 * no behaviour of its own and forwards to the interface's default implementation.
 */
package app.ad.provider;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradabex.ad.base.entity.AdData;
import com.bradabex.ad.base.entity.Advertiser;

import ad.splash.GroMoreBannerAdapter;
import ad.splash.KsBannerAdapter;
import ad.splash.PangBannerAdapter;
import ad.splash.UnionBannerAdapter;
import ad.splash.UnionMoreBannerAdapter;
import ad.gromore.GroMoreBannerAd;
import ad.gromore.GroMoreRewardAd;
import ad.gromore.GroMoreSplashAd;
import ad.gromore.InterstitialAdProvider;
import ad.gromore.NativeAdProvider;
import ad.kuaishou.KsFeedAdapter;
import ad.kuaishou.KsInterstitialAdapter;
import ad.kuaishou.KsRewardVideoAdapter;
import ad.kuaishou.KsSplashAdapter;
import app.ad.pangle.GroMoreSplashAdapter;
import app.ad.pangle.PangSplashAdapter;
import app.ad.pangle.UnionMoreSplashAdapter;
import app.ad.pangle.UnionSplashAdapter;

import ad.dispatch.AdAdapter;
import ad.dispatch.AdProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * 功能描述: 广告适配器创建的实现
 *
 */
public class AdProviderImpl implements AdProvider {

    @Nullable
    @Override
    public AdAdapter createBanner(@NonNull Activity context, @NonNull AdData adData) {
        // A null from fromName is checked before the switch, because switching on a null enum
        // reference throws a NullPointerException.
        Advertiser advertiser = Advertiser.Companion.fromName(adData.getAdvertiser());
        if (advertiser == null) {
            return null;
        }
        switch (advertiser) {
            case PANG:
                // Banner adapters are built from adData.getCode() alone, so no other AdData field
                // reaches them.
                return new GroMoreSplashAdapter(context, adData.getCode());
            case GRO_MORE:
                // GRO_MORE is the only banner branch passing an extra leading -1 to its adapter.
                return new GroMoreBannerAd(-1, context, adData.getCode());
            case UNION:
            // UNION and UNION_MORE share one case label, so both names yield the same adapter
            // type.
            case UNION_MORE:
                return new GroMoreBannerAdapter(context, adData.getCode());
            // KS has no banner adapter and falls through to null.
            default:
                return null;
        }
    }

    @Nullable
    @Override
    public AdAdapter createReward(@NonNull Activity context, @NonNull AdData adData) {
        Advertiser advertiser = Advertiser.Companion.fromName(adData.getAdvertiser());
        if (advertiser == null) {
            return null;
        }
        switch (advertiser) {
            case KS:
                return new KsRewardVideoAdapter(context, adData);
            case PANG:
                return new PangSplashAdapter(context, adData);
            case UNION:
            case UNION_MORE:
                return new KsBannerAdapter(context, adData);
            case GRO_MORE:
                return new GroMoreRewardAd(context, adData);
        }
        // Reached only for an Advertiser value that has no case above; the caller then gets no
        // adapter.
        return null;
    }

    @Override
    public void loadAds(String code, Function1<? super List<AdData>, Unit> callback) {
        // A Kotlin interface's default body is compiled into a DefaultImpls class, so a Java
        // implementer must forward to it explicitly.
        AdProvider.DefaultImpls.loadAds(this, code, callback);
    }

    @Nullable
    @Override
    public AdAdapter createFeed(@NonNull Activity context, @NonNull AdData adData) {
        Advertiser advertiser = Advertiser.Companion.fromName(adData.getAdvertiser());
        if (advertiser == null) {
            return null;
        }
        switch (advertiser) {
            case KS:
                return new KsFeedAdapter(context, adData);
            case PANG:
                return new UnionSplashAdapter(context, adData);
            case UNION:
            case UNION_MORE:
                return new PangBannerAdapter(context, adData);
            case GRO_MORE:
                // The other formats hand the whole AdData to the adapter constructor rather than
                // just its code.
                return new NativeAdProvider(context, adData);
        }
        return null;
    }

    @Nullable
    @Override
    public AdAdapter createSplash(
            @NonNull Activity context, @NonNull AdData adData) {
        Advertiser advertiser = Advertiser.Companion.fromName(adData.getAdvertiser());
        if (advertiser == null) {
            return null;
        }
        switch (advertiser) {
            case KS:
                return new KsSplashAdapter(context, adData);
            case PANG:
                return new UnionMoreSplashAdapter(context, adData);
            case UNION:
            case UNION_MORE:
                return new UnionMoreBannerAdapter(context, adData);

            case GRO_MORE:
                return new GroMoreSplashAd(context, adData);
        }
        return null;
    }

    @Nullable
    @Override
    public AdAdapter createInterstitial(@NonNull Activity context, @NonNull AdData adData) {
        Advertiser advertiser = Advertiser.Companion.fromName(adData.getAdvertiser());
        if (advertiser == null) {
            return null;
        }
        switch (advertiser) {
            case KS:
                return new KsInterstitialAdapter(context, adData);
            case PANG:
                // This name is fully qualified because the KsSplashAdapter imported from
                // ad.kuaishou would otherwise clash with it.
                return new app.ad.pangle.KsSplashAdapter(context, adData);
            case UNION:
            case UNION_MORE:
                return new UnionBannerAdapter(context, adData);
            case GRO_MORE:
                return new InterstitialAdProvider(context, adData);
        }
        return null;
    }

}
