// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

/**
 * The banner is this view. A load answers later; once a received ad is on a window its exposure
 * is reported, and a click on the view is reported as an ad click.
 */
public class UnifiedBannerView extends FrameLayout {

    private static final String TAG = "UnifiedBannerView";
    private static final int ERROR_NO_POS_ID = 4001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;

    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (loaded && this.listener != null) {
                this.listener.onADClicked();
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

    /**
     * Any non-empty posId is received at once and nothing is fetched; the SDK loads the ad over
     * the network and can answer onNoAD.
     */
    public void loadAD() {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                Log.w(TAG, "banner load failed: posId is null or empty");
                if (listener != null) {
                    listener.onNoAD(new AdError(ERROR_NO_POS_ID, "posId is null or empty"));
                }
                return;
            }
            loaded = true;
            exposed = false;
            if (listener != null) {
                listener.onADReceive();
            }
            if (isAttachedToWindow()) {
                handler.post(() -> reportExposure());
            }
        });
    }

    private void reportExposure() {
        if (!loaded || exposed || !isAttachedToWindow()) {
            return;
        }
        exposed = true;
        if (listener != null) {
            listener.onADExposure();
        }
    }
}
