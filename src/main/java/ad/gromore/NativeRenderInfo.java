/*
 * Pairs a loaded native ad with its express view; the view goes to AdViewHolder, so listeners get
 * both in one object.
 */
package ad.gromore;

import android.view.View;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.dispatch.AdViewHolder;

public final class NativeRenderInfo extends AdViewHolder {

    public final GMNativeAd nativeAd;

    public NativeRenderInfo(@NotNull GMNativeAd nativeAd, @Nullable View view) {
        super(view);
        this.nativeAd = nativeAd;
    }

}
