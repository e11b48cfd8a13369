/*
 * Lifecycle hook point for a module. The interface declares no methods of its own, and its nested
 * DefaultImpls holds empty static versions of hooks for application setup, base-context
 * attachment, configuration changes, module start and stop, and activity creation, results, new
 * intents and permission results. Each takes the ModuleLifecycle as its first argument and does
 * nothing, so calling any of them has no effect.
 */
package ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

public interface ModuleLifecycle {

    final class DefaultImpls {

        public static void initApplication(ModuleLifecycle lifecycle, Application application) {
        }

        public static void attachBaseContext(ModuleLifecycle lifecycle, Context context) {
        }

        public static void onConfigurationChanged(ModuleLifecycle lifecycle, Context context, Configuration newConfig) {
        }

        public static void onActivityCreated(ModuleLifecycle lifecycle, Activity activity) {
        }

        public static void onModuleStart(ModuleLifecycle lifecycle, Context context) {
        }

        public static void onActivityResult(ModuleLifecycle lifecycle, Activity activity, int requestCode, int resultCode, Intent data) {
        }

        public static void onActivityConfigurationChanged(ModuleLifecycle lifecycle, Activity activity, Configuration newConfig) {
        }

        public static void onActivityNewIntent(ModuleLifecycle lifecycle, Activity activity, Intent intent) {
        }

        public static void onRequestPermissionsResult(ModuleLifecycle lifecycle, Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        }

        public static void onModuleStop(ModuleLifecycle lifecycle, Context context) {
        }
    }
}
