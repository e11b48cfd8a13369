/*
 * Robolectric tests for AdProviderImpl's factory methods and for AdRouter's choice of factory.
 * Each test builds an adapter for an advertiser code and ad type, then wires Probe recorders the
 * way the dispatch layer does. It drives load and show through the main looper and checks the
 * recorded event names and the fields filled into the AdData. One test instead goes through
 * CLAdSdk against a local AdConfigServer, checking that KS full-screen ads add one overlay to the
 * content and remove it on close.
 */
package app.ad.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bradabex.ad.CLAdSdk;
import com.bradabex.ad.base.entity.AdData;
import com.bradabex.ad.base.net.Api;
import com.bradabex.loverfather.DartSide;
import com.bytedance.msdk.adapter.gdt.GdtAdapterConfiguration;
import com.bytedance.msdk.adapter.ks.KsAdapterConfiguration;
import com.bytedance.msdk.adapter.pangle.PangleAdapterConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.callback.BannerCallback;
import ad.callback.BannerLoadCallback;
import ad.callback.FeedAdCallback;
import ad.callback.FeedLoadCallback;
import ad.callback.InterstitialLoadCallback;
import ad.callback.InterstitialShowCallback;
import ad.callback.RewardAdCallback;
import ad.callback.RewardLoadCallback;
import ad.callback.SplashCallback;
import ad.callback.SplashLoadCallback;
import ad.dispatch.AdAdapter;
import ad.dispatch.AdRouter;
import ad.dispatch.AdViewHolder;
import ad.dispatch.BannerAdSource;
import ad.dispatch.CurrentAdHolder;
import ad.dispatch.FeedAdSource;
import ad.dispatch.InterstitialAdSource;
import ad.dispatch.RewardAd;
import ad.dispatch.SplashAdSource;
import adconfig.AdConfigServer;
import app.ad.util.CLRewardItem;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdProviderImplTest {

    /**
     * TYPES and SOURCES are parallel arrays: the adapter for TYPES[i] must be an instance of
     * SOURCES[i], e.g. "feed" at index 2 must give a FeedAdSource.
     */
    private static final String[] TYPES = {"splash", "banner", "feed", "interstitial", "reward"};
    private static final Class<?>[] SOURCES = {SplashAdSource.class, BannerAdSource.class,
            FeedAdSource.class, InterstitialAdSource.class, RewardAd.class};

    /**
     * JUnit creates a new test-class instance per test method, so each test gets its own provider.
     */
    private final AdProviderImpl provider = new AdProviderImpl();
    private Activity activity;
    private ViewGroup content;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so android.R.id.content
        // exists. Banners and feeds are attached to that frame, and a splash uses it as its
        // container.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
    }

    /** Each network's adapter of each type loads, shows, and fills its show eCPM into the AdData. */
    @Test
    public void everyNetworkLoadsAndShowsEachType() {
        // Expected adapter versions are read from the bundled adapter configurations rather than
        // hard-coded. Both "gro_more" and "pang" expect the pangle name and version.
        String pangle = new PangleAdapterConfiguration().getNetworkSdkVersion();
        String gdt = new GdtAdapterConfiguration().getNetworkSdkVersion();
        // Each row holds the advertiser code put into AdData, then the expected adn name, adn
        // version and pre-eCPM; only "pang" expects an eCPM of "0".
        String[][] networks = {
                {"gro_more", "pangle", pangle, "100"},
                {"pang", "pangle", pangle, "0"},
                {"union", "gdt", gdt, "100"},
                {"ks", "ks", new KsAdapterConfiguration().getNetworkSdkVersion(), "100"}};
        for (String[] net : networks) {
            for (int i = 0; i < TYPES.length; i++) {
                String type = TYPES[i];
                // KS has no banner adapter, as unknownAdvertiserAndKsBannerGiveNull asserts, so
                // that pair is skipped here instead of failing the instance check.
                if (net[0].equals("ks") && type.equals("banner")) {
                    continue;
                }
                String at = net[0] + "/" + type;
                // AdData arguments are code id, position, type and advertiser; a non-empty code id
                // here is what separates this path from emptyCodeIdReachesLoadError.
                AdData data = new AdData("code_" + type, "pos", type, net[0]);
                AdAdapter ad = create(type, data);
                assertTrue(at + " gives " + ad, SOURCES[i].isInstance(ad));
                Probe load = new Probe();
                Probe show = new Probe();
                wire(ad, load, show);
                ad.load(false);
                // Runs the tasks queued on the main looper so callbacks posted during load are
                // recorded before the assertion.
                ShadowLooper.idleMainLooper();
                assertTrue(at + " load: " + load.events, load.events.contains("loaded"));

                // Banners and feeds show by being attached to a window, so their loaded view is
                // added to content; the other three types show through show().
                if (type.equals("banner") || type.equals("feed")) {
                    assertNotNull(at + " view", load.view);
                    content.addView(load.view);
                } else {
                    ad.show();
                }
                // Advances the main-looper clock by six seconds so show callbacks posted with a
                // delay have fired.
                ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
                // A union banner reports onAdOpened, which Probe records as "opened". Every other
                // pair must record "shown", which comes from onAdLoaded(AdData), onAdShow or
                // onRewardCached.
                String shown = at.startsWith("union") && type.equals("banner") ? "opened" : "shown";
                assertTrue(at + " show: " + show.events, show.events.contains(shown));
                // For every type but banner, the same AdData instance passed to create must come
                // back with adn name, version and pre-eCPM filled in.
                if (!type.equals("banner")) {
                    assertEquals(at, Arrays.asList(net[1], net[2], net[3]),
                            Arrays.asList(data.getAdnName(), data.getAdnVersion(), data.getPreEcpm()));
                }
                // wire sets rewarded to true, so the reward must be granted with the cache flag
                // set and must carry the very AdData built above.
                if (type.equals("reward")) {
                    assertNotNull(at + " granted: " + show.events, show.granted);
                    assertTrue(at, show.granted.isCache());
                    assertSame(at, data, show.granted.getAdData());
                }
            }
        }
    }

    /** A load with an empty code id reaches the load callback's error member (one type per network). */
    @Test
    public void emptyCodeIdReachesLoadError() {
        // One type per network; each pair is the advertiser code followed by the ad type.
        String[][] cases = {{"gro_more", "reward"}, {"pang", "splash"}, {"union", "feed"}, {"ks", "interstitial"}};
        for (String[] c : cases) {
            AdAdapter ad = create(c[1], new AdData("", "pos", c[1], c[0]));
            Probe load = new Probe();
            wire(ad, load, new Probe());
            ad.load(false);
            ShadowLooper.idleMainLooper();
            // A singleton list means the error is reported exactly once and nothing, not even
            // "loaded", comes before it.
            assertEquals(c[0] + "/" + c[1], Collections.singletonList("error"), load.events);
        }
    }

    /** KS full-screen ads shown through CLAdSdk report the close a person makes and leave the content as it was. */
    @Test
    public void ksFullScreenAdsCloseThroughCLAdSdk() throws Exception {
        // The system property points Api at the local server, so CLAdSdk fetches position lists
        // from it. Clearing CurrentAdHolder keeps a cached ad from another test out of this one.
        AdConfigServer server = AdConfigServer.start();
        System.setProperty(Api.SERVER_PROPERTY, server.url());
        CurrentAdHolder.setCurrent(null);
        CLAdSdk sdk = CLAdSdk.Companion.getInstance();
        // Each full-screen ad must add exactly one child to content while shown and take it away
        // again on close, returning the count to this value.
        int before = content.getChildCount();
        try {
            for (String type : new String[]{"interstitial", "reward"}) {
                Probe show = new Probe();
                if (type.equals("interstitial")) {
                    sdk.showInterstitialAd(activity, "interstitial_ks", show);
                } else {
                    sdk.showExpressAd(activity, "reward_ks", null, show);
                }
                // The child count is only checked once the probe has recorded "shown".
                DartSide.await(() -> show.events.contains("shown"));
                assertEquals(type, before + 1, content.getChildCount());
                ((ViewGroup) content.getChildAt(before)).getChildAt(0).performClick();
                assertTrue(type + ": " + show.events, show.events.contains("close"));
                assertEquals(type, before, content.getChildCount());
            }
        } finally {
            // Stopping in finally ensures the server does not outlive this test even when an
            // assertion fails.
            server.stop();
        }
    }

    /** An unknown advertiser gives no adapter of any type, and KS gives no banner. */
    @Test
    public void unknownAdvertiserAndKsBannerGiveNull() {
        // "baidu" matches none of the advertiser codes used above, and every factory must return
        // null for it.
        for (String type : TYPES) {
            assertNull(type, create(type, new AdData("code", "pos", type, "baidu")));
        }
        assertNull(provider.createBanner(activity, new AdData("code", "pos", "banner", "ks")));
    }

    /** AdRouter hands each ad type its factory method, and null for an unknown type or native. */
    @Test
    public void routerPicksFactoryMethodByType() {
        AdRouter router = new AdRouter(activity, provider);
        for (int i = 0; i < TYPES.length; i++) {
            List<AdAdapter> got = route(router, TYPES[i]);
            assertEquals(TYPES[i], 1, got.size());
            assertTrue(TYPES[i] + " gives " + got.get(0), SOURCES[i].isInstance(got.get(0)));
        }
        assertEquals(Collections.singletonList(null), route(router, "video"));
        assertEquals(Collections.singletonList(null), route(router, "native"));
    }

    /**
     * Collects whatever the router passes to its Kotlin callback. Because the callback returns
     * Unit, the Java lambda must return Unit.INSTANCE; one call gives a one-element list, possibly
     * holding null.
     */
    private List<AdAdapter> route(AdRouter router, String type) {
        List<AdAdapter> got = new ArrayList<>();
        router.route(new AdData("code", "pos", type, "gro_more"), adapter -> {
            got.add(adapter);
            return Unit.INSTANCE;
        });
        return got;
    }

    /**
     * Any type string not matched, including unknown ones, falls through to createReward, so
     * callers pass only entries of TYPES.
     */
    private AdAdapter create(String type, AdData data) {
        switch (type) {
            case "splash": return provider.createSplash(activity, data);
            case "banner": return provider.createBanner(activity, data);
            case "feed": return provider.createFeed(activity, data);
            case "interstitial": return provider.createInterstitial(activity, data);
            default: return provider.createReward(activity, data);
        }
    }

    /** Wires the callbacks as ICLAd and CLAdUnion do: a splash gets its container and callback before the load. */
    private void wire(AdAdapter ad, Probe load, Probe show) {
        // The adapter must be one of the five source kinds, because the final branch casts to
        // RewardAd without checking.
        if (ad instanceof SplashAdSource) {
            ((SplashAdSource) ad).setContainer(content);
            ((SplashAdSource) ad).setSplashCallback(show);
            ((SplashAdSource) ad).setSplashLoadCallback(load);
        } else if (ad instanceof BannerAdSource) {
            ((BannerAdSource) ad).setLoadCallback(load);
            ((BannerAdSource) ad).setInteractionListener(show);
        } else if (ad instanceof FeedAdSource) {
            ((FeedAdSource) ad).setLoadCallback(load);
            ((FeedAdSource) ad).setInteractionCallback(show);
        } else if (ad instanceof InterstitialAdSource) {
            ((InterstitialAdSource) ad).setLoadCallback(load);
            ((InterstitialAdSource) ad).setShowCallback(show);
        } else {
            ((RewardAd) ad).setRewardLoadCallback(load);
            ((RewardAd) ad).setRewarded(true);
            ((RewardAd) ad).setRewardCallback(show);
        }
    }

    /**
     * Probe is one recorder for every load and show callback interface. Each callback becomes a
     * short event name, so tests assert on names such as "loaded", "shown" or "close" whatever the
     * ad type. It keeps the view handed over by a banner or feed load and the granted reward item.
     * Methods with the same signature in several interfaces share one override.
     */
    private static final class Probe implements SplashLoadCallback, SplashCallback, BannerLoadCallback,
            BannerCallback, FeedLoadCallback, FeedAdCallback, InterstitialLoadCallback,
            InterstitialShowCallback, RewardLoadCallback, RewardAdCallback {
        final List<String> events = new ArrayList<>();
        View view;
        CLRewardItem granted;

        @Override public void onAdError(int code, String msg) { events.add("error"); }
        @Override public void onAdError(String error) { events.add("error"); }
        @Override public void onError(int code, String msg) { events.add("error"); }
        @Override public void onInterstitialLoadError(String error) { events.add("error"); }
        @Override public void onAdLoaded(Object dataList) { events.add("loaded"); }
        /**
         * A banner load hands over its View as the loaded object, which is cast here and later
         * attached to content.
         */
        @Override public void onLoaded(Object ads) { events.add("loaded"); view = (View) ads; }
        @Override public void onAdViewReady(AdViewHolder holder) { events.add("loaded"); view = holder.view; }
        @Override public void onInterstitialLoad() { events.add("loaded"); }
        @Override public void onRewardVideoCached() { events.add("loaded"); }
        /**
         * Recorded as "adLoad" rather than "loaded", so a reward load passes the load assertion
         * only through onRewardVideoCached.
         */
        @Override public void onRewardVideoAdLoad() { events.add("adLoad"); }
        @Override public void onDataLoaded(Object object) { events.add("data"); }
        /**
         * onAdLoaded taking an AdData counts as a show, while onAdLoaded taking an Object counts
         * as a load; the override is chosen by the interface method's parameter type.
         */
        @Override public void onAdLoaded(AdData adData) { events.add("shown"); }
        @Override public void onAdShow() { events.add("shown"); }
        @Override public void onRewardCached(CLRewardItem item) { events.add("shown"); }
        @Override public void onAdOpened() { events.add("opened"); }
        @Override public void onRewardLoaded(CLRewardItem item) { events.add("granted"); granted = item; }
        @Override public void onRenderSuccess(float width, float height) { events.add("rendered"); }
        @Override public void onAdDismiss() { events.add("dismiss"); }
        @Override public void onAdTimeOver() { events.add("timeOver"); }
        @Override public void onAdSkip() { events.add("skip"); }
        @Override public void onAdClicked() { events.add("click"); }
        @Override public void onAdClick() { events.add("click"); }
        @Override public void onInterstitialAdClick() { events.add("click"); }
        @Override public void onRewardClick() { events.add("click"); }
        @Override public void onAdClosed() { events.add("close"); }
        @Override public void onAdClose() { events.add("close"); }
        @Override public void onInterstitialClosed() { events.add("close"); }
        @Override public void onRewardedAdClosed() { events.add("close"); }
        @Override public void onAdLeftApplication() { events.add("leftApp"); }
        @Override public void onVideoComplete() { events.add("complete"); }
        @Override public void onVideoError() { events.add("videoError"); }
        @Override public void onSkippedVideo() { events.add("skip"); }
    }
}
