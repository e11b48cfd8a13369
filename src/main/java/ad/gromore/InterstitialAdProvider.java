/*
 * Wraps one interstitial full-screen ad from the mediation SDK behind the InterstitialAdSource
 * interface, and relays the SDK's load and show events to listeners that the caller sets. load()
 * creates a new GMInterstitialFullAd for the AdData code and requests it with a fixed slot
 * configuration; its callback passes success, or the error message, to the load listener. show()
 * does nothing unless isReady() is true. When it is ready, show() attaches a show listener and
 * then calls showAd, so display events reach the show listener. The anonymous callbacks read both
 * listeners through getters when each event fires, so a listener replaced after load or show still
 * gets later events.
 */
package ad.gromore;

import android.app.Activity;
import android.content.res.Configuration;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bradabex.ad.base.entity.AdData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ad.callback.InterstitialLoadCallback;
import ad.callback.InterstitialShowCallback;
import ad.dispatch.InterstitialAdSource;

import java.util.HashMap;
import java.util.Map;

public final class InterstitialAdProvider implements InterstitialAdSource {

    /**
     * Host activity, used both to build the SDK ad and as the screen passed to showAd.
     */
    public final Activity context;
    /**
     * Placement data: its code becomes the SDK ad unit id, and the object itself goes to ECPM
     * reporting and to the show listener.
     */
    public final AdData adData;

    /**
     * Replaced on every load(); until the first load it is null, which isReady() treats as not
     * ready.
     */
    public GMInterstitialFullAd fullAd;
    public InterstitialLoadCallback loadListener;
    public InterstitialShowCallback showListener;

    public InterstitialAdProvider(@NotNull Activity context, @NotNull AdData adData) {
        this.context = context;
        this.adData = adData;
    }

    /**
     * Static accessor the anonymous show listener uses to read the outer field at event time, so
     * it sees whatever ad the latest load() created.
     */
    public static final GMInterstitialFullAd getFullAd(InterstitialAdProvider provider) {
        return provider.fullAd;
    }

    @Override
    public void setLoadCallback(@Nullable InterstitialLoadCallback listener) {
        this.loadListener = listener;
    }

    @Override
    public void load(boolean preload) {
        String codeId = getAdData().getCode();
        // Each call drops the previous ad object, so a show() after a second load() only considers
        // the newly requested ad.
        fullAd = new GMInterstitialFullAd(getContext(), codeId);

        //gdt 自定义数据
        Map<String, String> localExtra = new HashMap<>();
        localExtra.put("gdt", "gdt custom data");

        // Slot settings are fixed here rather than taken from adData: a 600×600 image size, half
        // volume, portrait orientation and a reward amount of 3.
        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(.5f)
                .setUserID("user123")
                .setCustomData(localExtra)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setOrientation(Configuration.ORIENTATION_PORTRAIT)
                .build();

        if (fullAd != null) {
            fullAd.loadAd(adSlot, new GMInterstitialFullAdLoadCallback() {
                @Override
                public void onInterstitialFullAdLoad() {
                    // Read when the callback fires, not when load() ran, so a listener set after
                    // load() still hears the result; with no listener the event is dropped.
                    InterstitialLoadCallback listener = getLoadListener();
                    if (listener != null) {
                        listener.onInterstitialLoad();
                    }
                }

                @Override
                public void onInterstitialFullLoadFail(AdError error) {
                    InterstitialLoadCallback listener = getLoadListener();
                    if (listener != null) {
                        // Only the SDK error message is passed on; the error code is not.
                        listener.onInterstitialLoadError(error.message);
                    }
                }

                @Override
                public void onInterstitialFullCached() {
                }
            });
        }
    }

    @Override
    public void setShowCallback(@Nullable InterstitialShowCallback listener) {
        this.showListener = listener;
    }

    @Override
    public boolean isReady() {
        // Both checks are needed: before any load the field is null, and after load the SDK's own
        // flag decides.
        return fullAd != null && fullAd.isReady();
    }

    @Override
    public void show() {
        // When not ready the call returns silently, and the show listener gets no error.
        if (isReady()) {
            if (fullAd != null) {
                // A fresh listener is attached on every show, just before showAd, so this
                // display's events route to the provider's callbacks.
                fullAd.setAdInterstitialFullListener(new GMInterstitialFullAdListener() {
                    @Override
                    public void onInterstitialFullShow() {
                        AdData adData = getAdData();
                        GMInterstitialFullAd fullAd = getFullAd(InterstitialAdProvider.this);
                        // The shown ad's ECPM is reported before the show listener is told; if the
                        // field is null, null is reported.
                        GroMoreReportKt.reportShowEcpm(adData, fullAd == null ? null : fullAd.getShowEcpm());

                        InterstitialShowCallback listener = getShowListener();
                        if (listener != null) {
                            // Here onAdLoaded marks the moment the ad is actually displayed, not
                            // the end of loading.
                            listener.onAdLoaded(getAdData());
                        }
                    }

                    @Override
                    public void onInterstitialFullClick() {
                        InterstitialShowCallback listener = getShowListener();
                        if (listener != null) {
                            listener.onInterstitialAdClick();
                        }
                    }

                    @Override
                    public void onInterstitialFullClosed() {
                        InterstitialShowCallback listener = getShowListener();
                        if (listener != null) {
                            listener.onInterstitialClosed();
                        }
                    }

                    @Override
                    public void onInterstitialFullShowFail(AdError error) {
                        InterstitialShowCallback listener = getShowListener();
                        if (listener != null) {
                            listener.onAdError(error.message);
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        InterstitialShowCallback listener = getShowListener();
                        if (listener != null) {
                            listener.onAdLeftApplication();
                        }
                    }

                    @Override
                    public void onVideoError() {
                        //视频广告，播放出错时回调
                    }

                    @Override
                    public void onRewardVerify(RewardItem rewardItem) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }

                    @Override
                    public void onVideoComplete() {
                    }
                });
            }

            if (fullAd != null) {
                // Shown over the provider's own activity.
                fullAd.showAd(getContext());
            }
        }
    }

    @NotNull
    @Override
    public Activity getContext() {
        return context;
    }

    @NotNull
    public AdData getAdData() {
        return adData;
    }

    @Nullable
    public InterstitialShowCallback getShowListener() {
        return showListener;
    }

    @Nullable
    public InterstitialLoadCallback getLoadListener() {
        return loadListener;
    }

}
