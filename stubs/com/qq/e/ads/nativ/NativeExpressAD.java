// Stand-in for the union ad SDK (com.qq.e), written from this app's calls: not the real SDK.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads express ad views for one slot. A load answers later with the views, or with an error when
 * the posId is null or empty; the views report their events through this loader's listener.
 */
public class NativeExpressAD {

    private static final String TAG = "NativeExpressAD";
    private static final int ERROR_NO_POS_ID = 4001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final ADSize adSize;
    private final String posId;
    final NativeExpressADListener listener;

    private VideoOption videoOption;

    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.adSize = adSize;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD(int count) {
        handler.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                Log.w(TAG, "express load failed: posId is null or empty");
                if (listener != null) {
                    listener.onNoAD(new AdError(ERROR_NO_POS_ID, "posId is null or empty"));
                }
                return;
            }
            // Always gives at least one view, even for a count of zero or less; the SDK can answer
            // onNoAD when no ad fills.
            int n = Math.max(1, count);
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                views.add(new NativeExpressADView(context, this, adSize));
            }
            Log.d(TAG, "express loaded " + n + " view(s) for " + posId);
            if (listener != null) {
                listener.onADLoaded(views);
            }
        });
    }

    public interface NativeExpressADListener {

        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }
}
