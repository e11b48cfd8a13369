package com.bradabex.ad.base.entity

/**
 * One ad source of a position, as the ad-config server lists it: the network's code id, the
 * position, the ad type and the advertiser. The show fields are filled by AdDataFillKt when the ad
 * shows, and bundle takes what a reward reports.
 */
data class AdData(
    val code: String,
    val posCode: String,
    val type: String,
    val advertiser: String
) {
    /**
     * These fields are outside the constructor, so equals, hashCode, toString and copy() ignore
     * them; a copy starts with them at their initial values.
     */
    val bundle: MutableMap<String, Any?> = HashMap()
    var preEcpm: String = ""
    var adnName: String = ""
    var adRitId: String = ""
    var adnVersion: String? = null
    var requestId: String = ""
}
