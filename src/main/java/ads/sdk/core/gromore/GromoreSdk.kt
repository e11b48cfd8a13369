package ads.sdk.core.gromore

import android.content.Context
import com.bytedance.msdk.api.v2.GMAdConfig
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment
import com.bytedance.msdk.api.v2.GMMediationAdSdk

/** Sets up the mediation SDK; its config then loads, which the ad loaders wait for. */
object GromoreSdk {
    fun init(context: Context, appId: String) {
        // Only the app id is set; every other config field keeps the builder's default.
        GMMediationAdSdk.initialize(context, GMAdConfig.Builder().setAppId(appId).build())
    }

    fun setUserInfo(config: GMConfigUserInfoForSegment) {
        GMMediationAdSdk.setUserInfoForSegment(config)
    }
}
