package com.bradabex.ad.base.entity

enum class Advertiser {
    /**
     * fromName compares with these names as written: "gro_more" matches GRO_MORE in any case,
     * "gromore" matches nothing.
     */
    PANG, GRO_MORE, UNION, UNION_MORE, KS;

    companion object {
        /** The advertiser named by an ad source, in any case; null for an unknown one. */
        fun fromName(advertiser: String?): Advertiser? = entries.firstOrNull { it.name.equals(advertiser, ignoreCase = true) }
    }
}
