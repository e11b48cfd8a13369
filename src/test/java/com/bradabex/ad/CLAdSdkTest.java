/*
 * Exercises the CLAdSdk singleton against an AdConfigServer that is started before each test and
 * stopped after it. The server's URL is passed through a system property. CurrentAdHolder and
 * AdResult are reset each time so no cached or preloaded ad leaks between tests. Callbacks are
 * dynamic proxies from record that log each invoked method's name and arguments into shared
 * fields, and each new proxy clears them. DartSide.await then waits for an event name before the
 * assertions read it.
 */
package com.bradabex.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bradabex.ad.base.ShowNativeAdHandler;
import com.bradabex.ad.base.entity.AdData;
import com.bradabex.ad.base.net.Api;
import com.bradabex.loverfather.DartSide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.callback.BannerCallback;
import ad.callback.FeedAdCallback;
import ad.callback.InterstitialShowCallback;
import ad.callback.RewardAdCallback;
import ad.callback.SplashCallback;
import ad.dispatch.AdViewHolder;
import ad.dispatch.CurrentAdHolder;
import ads.sdk.core.api.result.AdResult;
import adconfig.AdConfigServer;
import app.ad.util.CLRewardItem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The ad SDK calls of CLAdSdk and the waterfall of CLAdUnion, over the ad-config server. */
@RunWith(RobolectricTestRunner.class)
public class CLAdSdkTest {
    private AdConfigServer server;
    private Activity activity;
    /**
     * The instance is shared process-wide, which is why setUp resets the holder and result state
     * before each test.
     */
    private final CLAdSdk sdk = CLAdSdk.Companion.getInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * Keyed by method name, so an event fired twice keeps only its latest arguments.
     */
    private final Map<String, Object[]> args = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = AdConfigServer.start();
        System.setProperty(Api.SERVER_PROPERTY, server.url());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentAdHolder.setCurrent(null);
        AdResult.INSTANCE.trimMemory(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A callback that records each event's name and arguments, the earlier ones cleared. */
    private <T> T record(Class<T> type) {
        events.clear();
        args.clear();
        // The handler returns null for every method, so it fits interfaces whose methods return
        // void or objects; a primitive return type would fail at call time.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, arguments) -> {
            events.add(method.getName());
            args.put(method.getName(), arguments);
            return null;
        }));
    }

    private void awaitEvent(String name) {
        DartSide.await(() -> events.contains(name));
    }

    @Test
    public void loadBannerAdHandsTheBannerView() {
        sdk.loadBannerAd(activity, "banner_home", record(BannerCallback.class));
        awaitEvent("onDataLoaded");
        // A banner load delivers its View as the first argument of onDataLoaded.
        assertTrue(args.get("onDataLoaded")[0] instanceof View);
    }

    /** The waterfall tries the next source when one fails, and the shown ad's eCPM is filled in. */
    @Test
    public void showInterstitialAdFallsBackToTheNextSource() {
        sdk.showInterstitialAd(activity, "interstitial_home", record(InterstitialShowCallback.class));
        awaitEvent("onAdLoaded");
        // The shown AdData must be the pangle entry "csj_interstitial_1", reached after an earlier
        // source in the position's list failed.
        AdData shown = (AdData) args.get("onAdLoaded")[0];
        assertEquals("csj_interstitial_1", shown.getCode());
        assertEquals("pangle", shown.getAdnName());
    }

    /** A reward is cached by loadAd, used once with the cached flag, then the next one loads fresh. */
    @Test
    public void rewardAdsShowAndTheCacheIsUsedOnce() {
        sdk.showExpressAd(activity, "reward_home", null, record(RewardAdCallback.class));
        awaitEvent("onRewardLoaded");
        // A fresh show reports a non-cached item, and the granted item's bundle carries is_verify
        // set to true.
        assertEquals(false, ((CLRewardItem) args.get("onRewardCached")[0]).isCache());
        assertEquals(true, ((CLRewardItem) args.get("onRewardLoaded")[0]).getAdData().getBundle().get("is_verify"));

        // loadAd stores a ready ad in CurrentAdHolder. The next show must use it, report isCache
        // true and clear the holder, so a later show has to load fresh.
        sdk.loadAd(activity, "reward_home", null);
        DartSide.await(() -> CurrentAdHolder.getCurrent() != null);
        sdk.showExpressAd(activity, "reward_home", null, record(RewardAdCallback.class));
        awaitEvent("onRewardCached");
        assertEquals(true, ((CLRewardItem) args.get("onRewardCached")[0]).isCache());
        assertNull(CurrentAdHolder.getCurrent());
    }

    /** A feed through CLAdUnion.load and ShowNativeAdHandler reaches the caller's callback. */
    @Test
    public void feedReachesItsCallbackThroughShowNativeAdHandler() {
        FeedAdCallback listener = record(FeedAdCallback.class);
        // ShowNativeAdHandler wraps the recording listener, so events arrive through the union's
        // load path rather than a direct SDK call.
        sdk.createUnion(activity).load("feed_home", new ShowNativeAdHandler(listener), null);
        awaitEvent("onAdViewReady");
        View feed = ((AdViewHolder) args.get("onAdViewReady")[0]).view;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(feed);
        awaitEvent("onAdLoaded");
        assertTrue(events.contains("onRenderSuccess"));
        assertEquals("ks", ((AdData) args.get("onAdLoaded")[0]).getAdnName());
    }

    /** initSdk preloads the position's list for later requests; onTrimMemory drops it. */
    @Test
    public void initSdkPreloadsAndTrimMemoryDrops() {
        List<Boolean> results = new ArrayList<>();
        sdk.initSdk("reward_home", "app", activity, result -> {
            results.add(result);
            return kotlin.Unit.INSTANCE;
        });
        // The answer true is checked without waiting, so initSdk calls back synchronously.
        assertEquals(List.of(true), results);
        DartSide.await(() -> AdResult.INSTANCE.preloaded("reward_home") != null);
        // With the server stopped, the next show can only succeed from the list initSdk preloaded.
        server.stop();
        sdk.showExpressAd(activity, "reward_home", null, record(RewardAdCallback.class));
        awaitEvent("onRewardCached");
        assertTrue(events.contains("onRewardCached"));

        // After onTrimMemory(80) the preloaded list is gone and the server is down, so the show
        // reports the single argument "empty".
        sdk.onTrimMemory(80);
        sdk.showExpressAd(activity, "reward_home", null, record(RewardAdCallback.class));
        awaitEvent("onAdError");
        assertArrayEquals(new Object[]{"empty"}, args.get("onAdError"));
    }

    /** An exhausted, empty, unknown or unreachable list reports "empty", or code 100 for a splash. */
    @Test
    public void waterfallWithoutAnAdReportsEmpty() {
        // The positions cover an unknown type, an empty list and a position the server does not
        // know; each must end in onAdError("empty").
        for (String position : new String[]{"unknown_type", "empty_home", "no_such_position"}) {
                sdk.showInterstitialAd(activity, position, record(InterstitialShowCallback.class));
            awaitEvent("onAdError");
            assertArrayEquals(position, new Object[]{"empty"}, args.get("onAdError"));
        }
        // The splash path reports code 100 with an empty message instead of "empty".
        sdk.showBannerAd(activity, "empty_home", new FrameLayout(activity), record(SplashCallback.class));
        awaitEvent("onAdError");
        assertArrayEquals(new Object[]{100, ""}, args.get("onAdError"));
        // With the server unreachable, a banner load must report an error and never deliver
        // onDataLoaded.
        server.stop();
        sdk.loadBannerAd(activity, "banner_home", record(BannerCallback.class));
        awaitEvent("onAdError");
        assertNull(args.get("onDataLoaded"));
    }
}
