/*
 * Declares the ad SDK contract that the app drives: SDK initialisation, memory trimming and load
 * or show calls for banner, reward, interstitial, express and splash ads. initSdk, onTrimMemory
 * and those six ad methods have no body, so every implementation must supply them. Each ad call
 * takes the activity and a code id and reports back through the listener it is given, not through
 * a return value.
 */
package ads.sdk.core.api

import ad.callback.BannerCallback
import ad.callback.InterstitialShowCallback
import ad.callback.RewardAdCallback
import ad.callback.SplashCallback
import ad.core.AdLoadResult
import ad.core.NativeAdCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.ViewGroup

/**
 * The ad SDK's entry points, and the app and activity lifecycle hooks it may follow. A hook does
 * nothing unless an implementation overrides it.
 */
interface AdCore {
    fun init(context: Context?) {}

    /**
     * The outcome arrives through call as a Boolean, so callers must not expect the SDK to be
     * ready when initSdk returns.
     */
    fun initSdk(sourceId: String, appId: String, context: Context, call: (result: Boolean) -> Unit)

    fun onCreate(application: Application) {}

    fun onConfigurationChanged(context: Context, newConfig: Configuration) {}

    fun onResume(activity: Activity) {}

    fun onContextReady(context: Context) {}

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {}

    fun onActivityConfigurationChanged(activity: Activity, newConfig: Configuration) {}

    fun onNewIntent(activity: Activity, intent: Intent) {}

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {}

    fun onAttachBaseContext(context: Context) {}

    /**
     * Has no default body, unlike the other hooks, so each implementation decides what to drop for
     * the given level.
     */
    fun onTrimMemory(level: Int)

    fun loadBannerAd(activity: Activity, codeId: String, listener: BannerCallback)

    fun loadRewardAd(activity: Activity, codeId: String, listener: AdLoadResult)

    fun showInterstitialAd(activity: Activity, codeId: String, listener: InterstitialShowCallback)

    /**
     * map may be null; the extra keys it carries are up to the implementation.
     */
    fun showExpressAd(activity: Activity, codeId: String, map: Map<String, Any>?, listener: RewardAdCallback)

    /**
     * group is nullable, so an implementation must handle a call that gives no container.
     */
    fun showBannerAd(activity: Activity, codeId: String, group: ViewGroup?, listener: SplashCallback)

    /**
     * width is in whole units, as an Int, and results go to the NativeAdCallback.
     */
    fun loadSplashAd(activity: Activity, codeId: String, width: Int, listener: NativeAdCallback)
}
