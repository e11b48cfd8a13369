/*
 * Drives MainActivity under Robolectric against a local ad-config server, sending app channel
 * methods through DartSide one after another and printing each reply. The server's address goes
 * into the system property that Api reads before the activity is built, so ad lists fetched during
 * startup come from this server. Splash and platform-view steps wait on view-tree conditions
 * through DartSide.await. Calls that may start an activity are followed by printStarted. The
 * server is stopped in the finally block even when a step throws.
 */
package com.bradabex.loverfather;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bradabex.ad.base.net.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adconfig.AdConfigServer;
import io.flutter.plugin.platform.PlatformView;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example: runs MainActivity with the engine stand-in and the ad-config server stand-in,
 * plays the Dart side and prints what the app answers. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        AdConfigServer server = AdConfigServer.start();
        // Set before buildActivity so that any ad list fetched during setup uses this server
        // instead of Api's default address.
        System.setProperty(Api.SERVER_PROPERTY, server.url());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            DartSide dart = new DartSide(activity.getFlutterEngine());
            ViewGroup content = activity.findViewById(android.R.id.content);

            print(dart, "getUmKey", null);
            print(dart, "getChannel", null);
            print(dart, "getLogoIcon", null);
            print(dart, "showUserPrivacy", null);
            print(dart, "showUserProtocol", null);
            print(dart, "getDeviceInfo", null);
            print(dart, "getDeviceId", null);

            print(dart, "prepareForInit", "splash_home");
            // Waits up to 5 s for content to get a second child, the layer printed as the splash
            // over the Flutter view, holding at least one view.
            DartSide.await(() -> content.getChildCount() > 1 && ((ViewGroup) content.getChildAt(1)).getChildCount() > 0);
            System.out.println("   splash over the Flutter view: " + (content.getChildCount() > 1
                    ? ((ViewGroup) content.getChildAt(1)).getChildCount() + " ad view(s)" : "none"));
            // Advances the main looper's clock by 6 s so delayed posts, such as a splash
            // countdown, run. The count below subtracts one for the Flutter view at index 0.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            System.out.println("   after the splash countdown, views over the Flutter view: " + (content.getChildCount() - 1));

            print(dart, "openAppReview", null);
            printStarted(activity);
            Map<String, Object> extras = new HashMap<>();
            extras.put("from", "start example");
            print(dart, "onEvent", java.util.Arrays.asList("example_started", extras));
            File apk = new File(activity.getFilesDir(), "update.apk");
            // Writes a four-byte file so that installApk receives the path of a file that exists.
            try (FileOutputStream out = new FileOutputStream(apk)) {
                out.write(new byte[]{'P', 'K', 3, 4});
            }
            print(dart, "installApk", apk.getPath());
            printStarted(activity);
            print(dart, "loginSuccess", "user-42");
            Map<String, Object> error = new HashMap<>();
            error.put("stack", "#0 main (package:app/main.dart:1:1)");
            error.put("type", "FlutterError");
            print(dart, "reportError", error);
            print(dart, "onKillProcess", null);
            print(dart, "noSuchMethod", null);

            Map<String, Object> args = new HashMap<>();
            args.put("codeId", "gm_native_1");
            args.put("width", 360.0);
            args.put("height", 100.0);
            // The view id is 1, and args carries codeId plus width and height as doubles.
            PlatformView view = dart.createView("<platform-view-type>", 1, args);
            ViewGroup container = (ViewGroup) view.getView();
            content.addView(container);
            // If the progress bar is still there after 5 s, ad stays null and the line prints "ad
            // added false".
            DartSide.await(() -> container.findViewById(R.id.progress_bar) == null);
            View ad = container.findViewById(R.id.progress_bar) == null ? container.getChildAt(0) : null;
            System.out.println("platform view <platform-view-type>: ad added " + (ad != null)
                    + (ad != null ? " in place of the progress bar, scale " + ad.getScaleX() : ""));

            print(dart, "onBackPressed", null);
            // Drains the main looper so that anything onBackPressed posted runs before isFinishing
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("   activity finishing: " + activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * The reply prints through Reply.toString: "no answer" when nothing replied during settle, and
     * byte arrays as their length.
     */
    private static void print(DartSide dart, String method, Object arguments) {
        System.out.println(method + " -> " + dart.call(method, arguments));
    }

    private static void printStarted(MainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reports only
        // activities started since the previous call, or "nothing".
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        System.out.println("   started: " + (started == null ? "nothing" : started.getAction() + " " + started.getData()));
    }
}
