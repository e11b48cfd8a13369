/*
 * Extends the ad-source lifecycle hooks with platform behaviour provided as static defaults. The
 * three lifecycle defaults forward to the AdLifecycleListener defaults. onActivityCreated does
 * nothing. openStoreLink opens an app-store page chosen by a channel key. hasFloatingWindow and
 * hasSplashFallback both report false.
 */
package app.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * 功能描述: 广告管理相关
 *
 */
public interface AdSdkPlatform extends AdLifecycleListener {

    final class PlatformDefaults {

        public static void onAppInit(@NonNull AdSdkPlatform adSdkPlatform, @NonNull Application app) {
            AdLifecycleListener.AdLifecycleDefaults.onAppInit(adSdkPlatform, app);
        }

        public static void onAppAttach(@NonNull AdSdkPlatform adSdkPlatform,
                @NonNull Application application) {
            AdLifecycleListener.AdLifecycleDefaults.onAppAttach(adSdkPlatform, application);
        }

        /**
         * This hook has no parent default in AdLifecycleListener, so its body here is simply
         * empty.
         */
        public static void onActivityCreated(@NonNull AdSdkPlatform adSdkPlatform,
                @NonNull Activity activity) {
        }

        public static void onAppStart(@NonNull AdSdkPlatform adSdkPlatform,
                @NonNull Application application) {
            AdLifecycleListener.AdLifecycleDefaults.onAppStart(adSdkPlatform, application);
        }

        /**
         * Returns true only if the channel is one of the three keys below and startActivity does
         * not throw.
         */
        public static boolean openStoreLink(@NonNull AdSdkPlatform adSdkPlatform,
                @NonNull Activity activity, @NonNull String channel) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            boolean success = false;
            String url = null;
            // Java string switches compare with equals, so the channel must be an exact key; any
            // other value leaves url null.
            switch (channel) {
                case "CL_LAJFZXW_STORE_TENCENT":
                    // The Tencent channel targets an explicit store activity and builds a market
                    // URL from this app's own package name.
                    intent.setClassName("com.tencent.android.qqdownloader",
                            "com.tencent.pangu.link.LinkProxyActivity");
                    url = "market://details?id=" + activity.getPackageName();
                    break;
                case "CL_LAJFZXW_STORE_TAPTAP":
                    url = "taptap://taptap.com/app?tab_name=review&app_id=TAPTAP_APP_ID";
                    break;
                case "CL_LAJFZXW_STORE_HAOYOU":
                    url = "hykb://openTopic?type=gamedetail&gameId=HYKB_GAME_ID";
                    break;
            }
            // An unrecognised channel returns false before any Intent is launched.
            if (url == null) {
                return false;
            }
            try {
                intent.setData(Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK starts the store screen as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws ActivityNotFoundException when nothing can handle the
                // Intent; the catch below turns that, or any other exception, into false.
                activity.startActivity(intent);
                success = true;
            } catch (Exception ignored) {
            }
            return success;
        }

        public static boolean hasFloatingWindow(@NonNull AdSdkPlatform adSdkPlatform) {
            return false;
        }

        public static boolean hasSplashFallback(@NonNull AdSdkPlatform adSdkPlatform) {
            return false;
        }
    }

}
