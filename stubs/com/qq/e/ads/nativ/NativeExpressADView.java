// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.AdData;

/**
 * One loaded express ad, itself the view. render() lays it out at the slot's size and reports
 * success; it reports its exposure once attached to a window and a click on it as an ad click.
 * Events go to the listener of the NativeExpressAD that loaded it. Nothing is reported after
 * destroy().
 */
public class NativeExpressADView extends FrameLayout {

    private static final int PRICE = 100;
    private static final int PATTERN_TYPE_IMAGE = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final NativeExpressAD owner;
    private final ADSize adSize;
    /**
     * Fixed here, while the SDK gives each ad its own price.
     */
    private final int ecpm = PRICE;
    private final AdData boundData = new AdData() {
        @Override
        public int getAdPatternType() {
            return PATTERN_TYPE_IMAGE;
        }
    };

    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, NativeExpressAD owner, ADSize adSize) {
        super(context);
        this.owner = owner;
        this.adSize = adSize;
        setOnClickListener(v -> {
            if (!destroyed && this.owner.listener != null) {
                this.owner.listener.onADClicked(this);
            }
        });
        addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.post(() -> reportExposure());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void render() {
        handler.post(() -> {
            if (destroyed) {
                return;
            }
            if (getWidth() == 0 || getHeight() == 0) {
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                int width = adSize != null && adSize.width > 0
                        ? Math.round(adSize.width * metrics.density) : metrics.widthPixels;
                int height = adSize != null && adSize.height > 0
                        ? Math.round(adSize.height * metrics.density) : width / 2;
                measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
                layout(0, 0, width, height);
            }
            // Never reports onRenderFail, which the SDK reports when rendering fails.
            if (owner.listener != null) {
                owner.listener.onRenderSuccess(this);
            }
        });
    }

    public AdData getBoundData() {
        return boundData;
    }

    public int getECPM() {
        return ecpm;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private void reportExposure() {
        if (destroyed || exposed || !isAttachedToWindow()) {
            return;
        }
        exposed = true;
        if (owner.listener != null) {
            owner.listener.onADExposure(this);
        }
    }
}
