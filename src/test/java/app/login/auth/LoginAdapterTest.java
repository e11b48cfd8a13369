/*
 * Tests LoginAdapter over the YSDK callback. The static dialog flag on YsdkCallback is reset
 * before each test because it persists across test instances. One test checks that login answers
 * only after pending work settles; the other checks that logout runs its block straight away.
 */
package app.login.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradabex.loverfather.DartSide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.sdk.ysdk.YsdkCallback;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LoginAdapterTest {

    private Activity activity;

    @Before
    public void setUp() {
        YsdkCallback.setDialogShowing(false);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** checkLoginState registers the sign-in callback; a guest login answers true later. */
    @Test
    public void guestLoginAnswersTrueAfterCheckLoginState() {
        LoginAdapter adapter = new LoginAdapter();
        List<Boolean> results = new ArrayList<>();
        // The callback given here ignores its result; only login's callback is observed.
        assertTrue(adapter.checkLoginState(activity, ok -> Unit.INSTANCE));

        adapter.login(activity, ok -> {
            results.add(ok);
            return Unit.INSTANCE;
        });
        // Nothing is recorded yet, so login answers asynchronously rather than inside the call.
        assertTrue(results.isEmpty());

        DartSide.settle();
        assertEquals(Collections.singletonList(true), results);
    }

    /** YsdkPlatform.logout runs the given block. */
    @Test
    public void logoutRunsBlock() {
        LoginAdapter adapter = new LoginAdapter();
        adapter.checkLoginState(activity, ok -> Unit.INSTANCE);
        boolean[] ran = {false};

        // No settle follows this call, so the block must have run synchronously within logout.
        adapter.sdk.logout(activity, () -> {
            ran[0] = true;
            return Unit.INSTANCE;
        });

        assertTrue(ran[0]);
    }
}
