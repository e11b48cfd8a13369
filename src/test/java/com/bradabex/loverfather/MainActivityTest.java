/*
 * Robolectric tests that drive MainActivity through DartSide, whose call and createView act as the
 * Dart side of the Flutter engine, while an AdConfigServer on the loopback address answers
 * ad-config requests. setUp starts that server and puts its URL in the Api.SERVER_PROPERTY system
 * property before start() builds the activity. Tests then check channel replies, launched intents,
 * views added to the content frame, and log lines. packageChannel swaps the package's channel
 * metadata and rebuilds the activity, so any assertion after it runs against a fresh activity and
 * DartSide.
 */
package com.bradabex.loverfather;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.bradabex.ad.base.net.Api;
import com.bradabex.loverfather.native_.AdNativeView;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adconfig.AdConfigServer;
import app.ad.sdk.config.UserConfig;
import io.flutter.plugin.platform.PlatformView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started fresh for each test and stopped in tearDown, so no port or state is shared between
     * tests.
     */
    private AdConfigServer server;
    private MainActivity activity;
    /**
     * Replaced together with activity on every start(); a DartSide kept from before packageChannel
     * would still point at the old engine.
     */
    private DartSide dart;

    @Before
    public void setUp() throws Exception {
        server = AdConfigServer.start();
        System.setProperty(Api.SERVER_PROPERTY, server.url());
        start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void start() {
        // setup() takes the activity through create, start and resume, so the Flutter engine
        // exists when DartSide wraps it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        dart = new DartSide(activity.getFlutterEngine());
    }

    /**
     * Writes the "channel" meta-data key into the shadow package info, then rebuilds the activity
     * so later calls run against one created with that metadata.
     */
    private void packageChannel(String channel) throws PackageManager.NameNotFoundException {
        Bundle metaData = new Bundle();
        metaData.putString("channel", channel);
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData = metaData;
        start();
    }

    private Intent started() {
        // Removes the intent it returns from the shadow's queue, so each call reads the next
        // launch and a test calls it once per expected launch.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The start registers the channel plugin and the platform view factory. */
    @Test
    public void startRegistersChannelAndPlatformView() {
        // "success" is the reply kind for a handled method; compare "not implemented" for an
        // unknown name below.
        assertEquals("success", dart.call("getUmKey", null).kind);
        Map<String, Object> args = new HashMap<>();
        args.put("codeId", "gm_native_1");
        assertTrue(dart.createView("<platform-view-type>", 1, args) instanceof AdNativeView);
    }

    /** The app's facts, the packaged channel before the resource, and unknown methods. */
    @Test
    public void answersAppInfo() throws Exception {
        assertEquals(activity.getString(R.string.um_app_key), dart.call("getUmKey", null).value);
        assertEquals(activity.getString(R.string.channel), dart.call("getChannel", null).value);
        byte[] png = (byte[]) dart.call("getLogoIcon", null).value;
        Bitmap logo = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertTrue(logo.getWidth() > 0);
        assertEquals(false, dart.call("showUserPrivacy", null).value);
        assertEquals(false, dart.call("showUserProtocol", null).value);
        // ANDROID_ID is set before the query, so both androidId and getDeviceId must echo "a1b2".
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        Map<?, ?> device = (Map<?, ?>) dart.call("getDeviceInfo", null).value;
        assertEquals("a1b2", device.get("androidId"));
        assertTrue(device.keySet().containsAll(Arrays.asList("imei", "oaid", "idfa", "mac")));
        assertEquals("a1b2", dart.call("getDeviceId", null).value);
        assertEquals("not implemented", dart.call("noSuchMethod", null).kind);
        // After the rebuild, the packaged metadata value wins over the R.string.channel resource
        // checked above.
        packageChannel("huawei");
        assertEquals("huawei", dart.call("getChannel", null).value);
    }

    /** openAppReview: a store channel opens its store, any other the market page. */
    @Test
    public void openAppReviewOpensStoreOrMarket() throws Exception {
        dart.call("openAppReview", null);
        assertEquals("market://details?id=com.bradabex.loverfather", started().getDataString());
        // A store channel routes the review to that store's app instead of the market link.
        packageChannel("CL_LAJFZXW_STORE_TENCENT");
        dart.call("openAppReview", null);
        assertEquals("com.tencent.android.qqdownloader", started().getComponent().getPackageName());
    }

    /** prepareForInit: the splash shows over the Flutter view until it ends or fails. */
    @Test
    public void prepareForInitShowsSplashUntilItEnds() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        dart.call("prepareForInit", "splash_home");
        // Waits until a second child, holding one view, sits over the Flutter view in the content
        // frame.
        DartSide.await(() -> content.getChildCount() == 2 && ((ViewGroup) content.getChildAt(1)).getChildCount() == 1);
        assertEquals(1, ((ViewGroup) content.getChildAt(1)).getChildCount());
        // Advances the main looper's clock by six seconds; by then the overlay must have been
        // removed.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(1, content.getChildCount());

        // With this argument the overlay is not expected to stay, so the frame returns to its
        // single child.
        dart.call("prepareForInit", "empty_home");
        DartSide.await(() -> content.getChildCount() == 1);
        assertEquals(1, content.getChildCount());
    }

    /** Events, kills and errors with a stack reach analytics. */
    @Test
    public void reportsToAnalytics() {
        dart.call("onEvent", Arrays.asList("level_up", Collections.singletonMap("level", "3")));
        dart.call("onKillProcess", null);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").get(0).msg.contains("level_up"));
        // Two MobclickAgent lines: one from the event, one from onKillProcess.
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());
        dart.call("reportError", Collections.singletonMap("type", "FlutterError"));
        // A report with no "stack" entry logs nothing under UMCrash.
        assertTrue(ShadowLog.getLogsForTag("UMCrash").isEmpty());
        dart.call("reportError", Collections.singletonMap("stack", "#0 main"));
        assertTrue(ShadowLog.getLogsForTag("UMCrash").get(0).msg.contains("#0 main"));
    }

    /** installApk: the installer through the FileProvider, else the unknown-sources screen. */
    @Test
    public void installApkOpensInstallerOrUnknownSources() throws Exception {
        File apk = new File(activity.getFilesDir(), "app.apk");
        assertTrue(apk.createNewFile());
        assertEquals(true, dart.call("installApk", apk.getPath()).value);
        Intent install = started();
        // A file directly under getFilesDir appears in the FileProvider URI under the files/ path.
        assertEquals("content://com.bradabex.loverfather.fileprovider/files/app.apk", install.getDataString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // A path outside the provider's roots returns false and opens the unknown-sources settings
        // screen instead.
        assertEquals(false, dart.call("installApk", "/outside/app.apk").value);
        Intent settings = started();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.bradabex.loverfather", settings.getDataString());
    }

    /** loginSuccess hands the user (a null one as "null") to the reward slot; onBackPressed logs out and finishes. */
    @Test
    public void loginSuccessAndBackPressed() {
        dart.call("loginSuccess", "user-7");
        assertEquals("user-7", UserConfig.INSTANCE.getUserId());
        // A null user id is turned into the string "null".
        dart.call("loginSuccess", null);
        assertEquals("null", UserConfig.INSTANCE.getUserId());
        dart.call("onBackPressed", null);
        assertTrue(activity.isFinishing());
    }

    /** The platform view waits for the mediation config, then adds its ad scaled to fit. */
    @Test
    public void platformViewShowsScaledAdOnceConfigLoads() throws Exception {
        // GMMediationAdSdk keeps its flags in static fields, which an earlier test may already
        // have set; clearing them makes the view start with the config not loaded, so it shows its
        // progress bar.
        for (String flag : new String[]{"initialized", "configLoaded"}) {
            java.lang.reflect.Field field = GMMediationAdSdk.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(null, false);
        }
        Map<String, Object> args = new HashMap<>();
        args.put("codeId", "gm_native_1");
        args.put("width", 300.0);
        args.put("height", 100.0);
        PlatformView view = dart.createView("<platform-view-type>", 1, args);
        ViewGroup container = (ViewGroup) view.getView();
        assertNotNull(container.findViewById(R.id.progress_bar));

        // This reaches the SDK's initialize, which posts the config load to the main looper; the
        // await then waits for the progress bar to be removed.
        dart.call("prepareForInit", "splash_home");
        DartSide.await(() -> container.findViewById(R.id.progress_bar) == null);
        View ad = container.getChildAt(0);
        assertNull(container.findViewById(R.id.progress_bar));
        // The expected factor 100/150 is a height ratio: a 150-high render shrinks by 2/3 to fit
        // the 100-high view, and the width scale must match it.
        assertEquals(100f / 150f, ad.getScaleX(), 0.001f);
        assertEquals(ad.getScaleX(), ad.getScaleY(), 0f);
        assertFalse(ad instanceof android.widget.ProgressBar);
    }
}
