/*
 * Declares lifecycle hooks for an ad source. The nested defaults class gives onAppInit,
 * onAppAttach and onAppStart empty static bodies that take the listener as an explicit first
 * argument.
 */
package app.sdk.base;

import android.app.Application;

import androidx.annotation.NonNull;

/**
 * 功能描述: 广告源的生命周期监听
 *
 */
public interface AdLifecycleListener {

    /**
     * Follows the Kotlin DefaultImpls pattern; implementers such as AdSdkPlatform.PlatformDefaults
     * forward to these no-ops.
     */
    final class AdLifecycleDefaults {

        public static void onAppInit(@NonNull AdLifecycleListener adLifecycleListener,
                @NonNull Application app) {

        }

        public static void onAppAttach(@NonNull AdLifecycleListener adLifecycleListener,
                @NonNull Application application) {

        }

        public static void onAppStart(@NonNull AdLifecycleListener adLifecycleListener,
                @NonNull Application application) {
        }
    }

}
