package com.bradabex.ad.base.entity

enum class AdType {
    /**
     * fromType compares with these names ignoring case, so "interstitial" yields Interstitial and
     * "native" yields Native.
     */
    SPLASH, FEED, BANNER, REWARD, Interstitial, Native;

    companion object {
        /** The type named by an ad source, in any case; null for an unknown type. */
        fun fromType(type: String?): AdType? = entries.firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
