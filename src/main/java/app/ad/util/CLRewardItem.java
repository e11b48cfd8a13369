/*
 * Pairs an AdData with a cache flag. Equality, hashing and toString all use both fields, in the
 * shape of a Kotlin data class.
 */
package app.ad.util;

import androidx.annotation.NonNull;

import com.bradabex.ad.base.entity.AdData;

import java.util.Objects;

public final class CLRewardItem {

    public final boolean isCache;
    public final AdData adData;

    public CLRewardItem(boolean isCache, AdData adData) {
        this.isCache = isCache;
        this.adData = adData;
    }

    @NonNull
    public AdData getAdData() {
        return adData;
    }

    public boolean isCache() {
        return isCache;
    }

    // @formatter:off
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CLRewardItem)) return false;
        CLRewardItem otherItem = (CLRewardItem) other;
        // The boolean flag is compared first, so items that differ only in cache state return
        // false without comparing AdData.
        if (isCache != otherItem.isCache) return false;
        if (!Objects.equals(adData, otherItem.adData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = isCache ? 1 : 0;
        // The hash mixes the flag (0 or 1) with the AdData hash using the multiplier 31; for
        // example, isCache=true gives 31 + adData.hashCode().
        result = 31 * result + adData.hashCode();
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "CLRewardItem(isCache=" + isCache + ", adData=" + adData + ")";
    }
    // @formatter:on
}
