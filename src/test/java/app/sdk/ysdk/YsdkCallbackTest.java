/*
 * Tests YsdkCallback's login, wake-up and anti-addiction notifications. Each test feeds hand-built
 * result objects and records every loginCallback answer into one shared list. Toasts and dialogs
 * are inspected through Robolectric shadows. The static dialogShowing flag is reset in setUp
 * because it outlives each test instance.
 */
package app.sdk.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class YsdkCallbackTest {

    private Activity activity;
    private List<Boolean> results;

    @Before
    public void setUp() {
        YsdkCallback.setDialogShowing(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        results = new ArrayList<>();
    }

    /**
     * Each call builds a new YsdkCallback, but all of them feed the same results list.
     */
    private YsdkCallback callback() {
        YsdkCallback callback = new YsdkCallback(activity);
        callback.loginCallback = ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        };
        return callback;
    }

    /**
     * Clicks the positive button, then idles the main looper so handlers posted by the click run
     * before the test asserts.
     */
    private static void click(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** OnLoginNotify: 0 true; 3101 toast, false; 3103 toast only; 3105 toast, false; others a blocking dialog. */
    @Test
    public void loginFlags() {
        // The first constructor argument is the flag; 0 is the success case and must answer true
        // at once.
        callback().OnLoginNotify(new UserLoginRet(0, "ok", 0, "o", "u", 1));
        assertEquals(Collections.singletonList(true), results);

        // Each row holds the flag, the exact toast text expected and the expected answer, where
        // null means no answer at all.
        Object[][] toastCases = {
                {3101, "您的账号没有进行实名认证", false},
                {3103, "您的账号没有进行实名认证，请完成实名认证后重试", null},
                {3105, "您已退出登录，请重新登录", false},
        };
        for (Object[] c : toastCases) {
            results.clear();
            // The toast count is taken first so each flag must add exactly one toast.
            int toasts = ShadowToast.shownToastCount();
            callback().OnLoginNotify(new UserLoginRet((Integer) c[0], "", 0, "", "", 0));
            assertEquals("flag " + c[0], toasts + 1, ShadowToast.shownToastCount());
            assertEquals("flag " + c[0], c[1], ShadowToast.getTextOfLatestToast());
            assertEquals("flag " + c[0], c[2] == null ? Collections.emptyList()
                    : Collections.singletonList(c[2]), results);
        }

        results.clear();
        // -1 stands for any unlisted flag. It must open a new dialog that cannot be cancelled, and
        // the answer false arrives only after the button is clicked.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        callback().OnLoginNotify(new UserLoginRet(-1, "", 0, "", "", 0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(results.isEmpty());
        click(dialog);
        assertEquals(Collections.singletonList(false), results);
    }

    /** OnWakeupNotify: 3302 and 3303 keep the session; 3301 and other flags log out with false. */
    @Test
    public void wakeupFlags() {
        YsdkCallback callback = callback();
        // The same callback takes four flags in turn; 3302 and 3303 answer nothing while 3301 and
        // 3300 answer false each, giving two falses.
        for (int flag : new int[] {3302, 3303, 3301, 3300}) {
            WakeupRet ret = new WakeupRet();
            ret.flag = flag;
            callback.OnWakeupNotify(ret);
        }
        assertEquals(Arrays.asList(false, false), results);
    }

    /** Anti-addiction: ret 0 only; type 1 dialog clears the flag; no stacking; type 2 logs out; other types ignored. */
    @Test
    public void antiAddictionDialogs() {
        YsdkCallback callback = callback();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // A non-zero ret is ignored whatever the type, and type 3 is ignored even with ret 0, so
        // neither call shows a dialog or sets the flag.
        callback.onLoginLimitNotify(antiAddict(1, 1, "xg_guset"));
        callback.onTimeLimitNotify(antiAddict(0, 3, "xg_work_tip"));
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(YsdkCallback.dialogShowing);

        // ret 0 with type 1 shows a dialog whose message is the result's content and sets
        // dialogShowing.
        callback.onLoginLimitNotify(antiAddict(0, 1, "xg_guset"));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, tip);
        assertEquals("content", shadowOf(tip).getMessage().toString());
        assertTrue(YsdkCallback.dialogShowing);
        // While the tip is up, this call adds no dialog, so the latest one is still the tip.
        callback.onTimeLimitNotify(antiAddict(0, 2, "other"));
        assertSame(tip, ShadowAlertDialog.getLatestAlertDialog());
        // Dismissing the type 1 tip clears the flag without answering the login callback.
        click(tip);
        assertFalse(YsdkCallback.dialogShowing);
        assertTrue(results.isEmpty());

        // Type 2 with this rule family opens a new dialog; clicking it answers false and clears
        // the flag.
        callback.onTimeLimitNotify(antiAddict(0, 2, "xg_holiday_noplay"));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(tip, exit);
        assertTrue(YsdkCallback.dialogShowing);
        click(exit);
        assertEquals(Collections.singletonList(false), results);
        assertFalse(YsdkCallback.dialogShowing);
    }

    /**
     * Title and content are fixed, so the only message a dialog can show is "content".
     */
    private static AntiAddictRet antiAddict(int code, int type, String ruleFamily) {
        AntiAddictRet ret = new AntiAddictRet();
        ret.ret = code;
        ret.type = type;
        ret.ruleFamily = ruleFamily;
        ret.title = "title";
        ret.content = "content";
        return ret;
    }
}
