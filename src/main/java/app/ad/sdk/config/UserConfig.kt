package app.ad.sdk.config

/** The logged-in user, as CLAdSdk.setUserInfo hands it on; null before a login. */
object UserConfig {
    /**
     * Held only in memory, so it is null again after the process restarts.
     */
    var userId: String? = null
}
