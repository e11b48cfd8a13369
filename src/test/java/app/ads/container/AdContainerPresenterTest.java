/*
 * Tests AdContainerPresenter against a FrameLayout set as the activity content. The FrameLayout is
 * seeded with one placeholder child, so a replacement shows up as a single child that is the new
 * view. The native-ad test loads a GMUnifiedNativeAd in the Robolectric environment, shows it and
 * checks the express view's layout params.
 */
package app.ads.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bradabex.loverfather.DartSide;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdContainerPresenterTest {

    private Activity activity;
    private FrameLayout container;
    private AdContainerPresenter presenter;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The placeholder lets showBannerReplacesContent tell replacing from adding: a banner that
        // was merely added would leave two children.
        container.addView(new View(activity));
        presenter = new AdContainerPresenter(activity, container);
    }

    /** A banner View replaces the container's content; a non-View is ignored. */
    @Test
    public void showBannerReplacesContent() {
        View banner = new View(activity);
        presenter.showBanner(banner);
        // A String goes through the same method but is not a View, and the banner must stay as the
        // only child.
        presenter.showBanner("not a view");

        assertEquals(1, container.getChildCount());
        assertSame(banner, container.getChildAt(0));
    }

    /** A rendered native ad's express view fills the screen width at its aspect ratio, at the bottom. */
    @Test
    public void showNativeAdAddsExpressViewAtScreenWidth() {
        List<GMNativeAd> loaded = new ArrayList<>();
        // The 600x300 image size gives a 2:1 aspect ratio, so the expected height is width / 2,
        // e.g. 1080 px wide gives 540 px high.
        new GMUnifiedNativeAd(activity, "some_code").loadAd(new GMAdSlotNative.Builder().setAdStyleType(1)
                .setImageAdSize(600, 300).setAdCount(1).build(), new GMNativeAdLoadCallback() {
            @Override
            public void onAdLoaded(List<? extends GMNativeAd> ads) {
                loaded.addAll(ads);
            }

            @Override
            public void onAdLoadedFail(AdError adError) {
            }
        });
        // Lets the load callback run before reading loaded; if the load failed nothing is added
        // and get(0) throws.
        DartSide.settle();
        GMNativeAd ad = loaded.get(0);

        presenter.showNativeAd(ad);
        // Settles again so work the presenter schedules while showing is done before the layout
        // checks.
        DartSide.settle();

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(1, container.getChildCount());
        assertSame(ad.getExpressView(), container.getChildAt(0));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ad.getExpressView().getLayoutParams();
        assertEquals(width, params.width);
        // Integer division, matching an int height computed from the 2:1 ratio.
        assertEquals(width / 2, params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
    }
}
