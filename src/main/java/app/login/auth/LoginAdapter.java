/*
 * Routes login tasks to the shared YsdkPlatform instance. Initialisation doubles as the
 * login-state check, login and logout are forwarded to it, and activity results are passed on so
 * the SDK can finish its flows.
 */
package app.login.auth;

import android.app.Activity;
import android.content.Intent;

import app.sdk.base.AdSdkPlatform;
import app.sdk.base.YsdkPlatform;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoginAdapter implements AdSdkPlatform {

    public final YsdkPlatform sdk;

    public LoginAdapter() {
        this.sdk = YsdkPlatform.Companion.getInstance();
    }

    public boolean checkLoginState(Activity context, final Function1<? super Boolean, Unit> authState) {
        // init
        return sdk.initSdk(context, authState);
    }

    public void login(Activity context, final Function1<? super Boolean, Unit> callback) {
        // login
        sdk.login(context, callback);
    }

    public void release(Activity activity) {
        // The logout completion only returns Unit; its result is not used.
        sdk.logout(activity, () -> Unit.INSTANCE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        sdk.onActivityResult(requestCode, resultCode, data);
    }
}
