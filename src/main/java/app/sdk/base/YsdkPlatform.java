/*
 * Wraps Tencent YSDK as a lazily created shared instance that Companion.getInstance builds on
 * first use. initSdk must run before login: it creates the YsdkCallback, and login then writes its
 * result callback into that object. Lifecycle and store methods pass straight to
 * AdSdkPlatform.PlatformDefaults.
 */
package app.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

import app.sdk.ysdk.YsdkCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 功能描述: ysdk 管理相关
 *
 */
public final class YsdkPlatform implements AdSdkPlatform {

    /**
     * The companion sets this field on first access; it can also be replaced directly through
     * setInstance.
     */
    @Nullable
    public static YsdkPlatform instance = null;
    @NonNull
    public static final YsdkPlatform.YsdkPlatformCompanion Companion = new YsdkPlatformCompanion();

    @Nullable
    public static final YsdkPlatform getInstance() {
        return instance;
    }

    public static final void setInstance(@Nullable YsdkPlatform instance) {
        YsdkPlatform.instance = instance;
    }

    /**
     * This field is assigned only in initSdk, so it stays null until initSdk has run.
     */
    @NonNull
    public YsdkCallback ysdkCallback;

    public YsdkPlatform() {
    }


    public void onAppInit(@NonNull Application app) {
        AdSdkPlatform.PlatformDefaults.onAppInit(this, app);
    }

    public final boolean initSdk(@NonNull Activity context,
            @NonNull Function1<? super Boolean, Unit> authState) {
        // Each call creates a new callback bound to the given Activity, replacing any earlier one.
        ysdkCallback = new YsdkCallback(context);
        YSDKApi.init(true);
        YSDKApi.setAntiAddictLogEnable(false);
        // One YsdkCallback object is registered both as the user listener and as the
        // anti-addiction listener.
        YSDKApi.setUserListener(this.ysdkCallback);
        YSDKApi.setAntiAddictListener(this.ysdkCallback);
        // This method returns true unconditionally; the code shown does not report whether the SDK
        // initialised.
        return true;
    }

    public final void login(@NonNull Activity context,
            @NonNull Function1<? super Boolean, Unit> call) {
        // The caller's callback is stored on the shared YsdkCallback before login starts, so it is
        // already in place when the login call begins.
        ysdkCallback.loginCallback = (Function1<Boolean, Unit>) call;
        // Login always uses the Guest platform.
        YSDKApi.login(ePlatform.Guest);
    }

    public final void logout(@NonNull Activity activity, @NonNull Function0<Unit> block) {
        YSDKApi.logout();
        // The block runs synchronously, right after YSDKApi.logout returns.
        block.invoke();
    }

    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Activity results are passed unchanged to YSDK.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
    }

    public void onAppAttach(@NonNull Application application) {
        AdSdkPlatform.PlatformDefaults.onAppAttach(this, application);
    }

    public void onActivityCreated(@NonNull Activity activity) {
        AdSdkPlatform.PlatformDefaults.onActivityCreated(this, activity);
    }

    public void onAppStart(@NonNull Application application) {
        AdSdkPlatform.PlatformDefaults.onAppStart(this, application);
    }

    public boolean openStoreLink(@NonNull Activity activity, @NonNull String channel) {
        return AdSdkPlatform.PlatformDefaults.openStoreLink(this, activity, channel);
    }

    public boolean hasFloatingWindow() {
        return AdSdkPlatform.PlatformDefaults.hasFloatingWindow(this);
    }

    public boolean hasSplashFallback() {
        return AdSdkPlatform.PlatformDefaults.hasSplashFallback(this);
    }

    // @formatter:off
    public static final class YsdkPlatformCompanion {

        public YsdkPlatformCompanion() {
        }

        @NonNull
        public final YsdkPlatform getInstance() {
            YsdkPlatform instance = YsdkPlatform.getInstance();
            // A new YsdkPlatform is created and stored only when none exists yet; later calls
            // return that stored instance.
            if (instance == null) {
                instance = new YsdkPlatform();
                YsdkPlatform.setInstance(instance);
            }
            return instance;
        }
    }
    // @formatter:on
}
