/*
 * Robolectric tests of SignInDialogActivity and SignInResultDialogActivity against a BackendServer
 * whose clock is set to the middle of a fixed day before each test. They cover the states of the
 * sign button: open, waiting out the interval, and none left today. They also cover the close icon
 * after failures, doubling a result once after the video, and the jump that the result page makes
 * only after the first sign-in. Page state that no view shows is read from the private signInBean
 * field by reflection.
 */
package com.renrilin.stepaward.module.dialog.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.module.redpacket_rain.RedPacketRainActivity;
import com.xm.ark.adcore.core.AdLog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The daily sign-in page and its result page against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignDialogsTest {
    /**
     * 20000 whole days plus half a day puts now in the middle of a day, so a lastSign ten minutes
     * or one ms earlier still falls on the same day.
     */
    private static final long NOON = 20000 * BackendServer.DAY_MILLIS + BackendServer.DAY_MILLIS / 2;
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // Set before each test so every page sees the same server time.
        backend.server.now = NOON;
    }

    private static SignInDialogActivity openSign() {
        SignInDialogActivity page = AppTestSupport.open(
                ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("", "home"), SignInDialogActivity.class);
        // Waits until the page's load has stored its bean, so checks on the views run after the
        // server has answered.
        AppTestSupport.await(() -> bean(page) != null);
        return page;
    }

    private static SignInBean bean(SignInDialogActivity page) {
        try {
            // A renamed field fails the test with an AssertionError.
            java.lang.reflect.Field field = SignInDialogActivity.class.getDeclaredField("signInBean");
            field.setAccessible(true);
            return (SignInBean) field.get(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static int visibility(android.app.Activity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    @Test
    public void openSignPostsAfterItsAdAndLeavesThroughAHiddenRoute() {
        // Sets the user's value for group key -1 on the server to 1.
        backend.server.user("").groups.put(-1, 1);
        SignInDialogActivity page = openSign();
        assertEquals(View.VISIBLE, visibility(page, R.id.tv_normal_sign));
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_today_remain)).getText().toString());
        // Waits for the close icon before tapping sign.
        AppTestSupport.await(() -> visibility(page, R.id.iv_dialog_close_btn) == View.VISIBLE);
        page.findViewById(R.id.tv_normal_sign).performClick();
        // A condition that never holds keeps the looper running until the page's navigation throws
        // HandlerException, which happens before await's own 5 s AssertionError.
        assertThrows(HandlerException.class, () -> AppTestSupport.await(() -> false));
        // One sign-in credits the base coins and counts once for today.
        assertEquals(BackendServer.SIGN_BASE_COIN, backend.server.user("").coin);
        assertEquals(1, backend.server.user("").signsToday);
    }

    @Test
    public void waitingAndNoneLeftHideTheSignButton() {
        backend.server.user("").groups.put(-1, 0);
        // A sign-in ten minutes before now, with one already used today, puts the user in the
        // waiting state.
        backend.server.user("").lastSign = NOON - 10 * 60 * 1000;
        backend.server.user("").signsToday = 1;
        SignInDialogActivity page = openSign();
        assertEquals(View.GONE, visibility(page, R.id.tv_normal_sign));
        assertEquals(View.VISIBLE, visibility(page, R.id.tv_more_btn));
        // A positive next sign time means a countdown is due.
        assertTrue(bean(page).getNextSignTimeMillis() > 0);
        assertEquals(View.GONE, visibility(page, R.id.iv_dialog_close_btn));
        // A reload after a red packet counts down the new record: one second left, then the buttons.
        backend.server.user("").lastSign = NOON - BackendServer.SIGN_INTERVAL_MILLIS + 1000;
        // The red-packet event makes the page reload from the server.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RedPacketEvent());
        // A separate copy for the lambda, because page is reassigned further down.
        SignInDialogActivity reloaded = page;
        // After that one second runs out, the double button and the sign button come back.
        AppTestSupport.await(() -> visibility(reloaded, R.id.rl_sign_award_double_btn) == View.VISIBLE);
        assertEquals(View.VISIBLE, visibility(page, R.id.tv_normal_sign));
        page.finish();

        // With every sign-in for today used there is nothing to count down to.
        backend.server.user("").signsToday = BackendServer.SIGNS_PER_DAY;
        page = openSign();
        // A next sign time of zero marks that none are left, as opposed to a wait.
        assertEquals(0, bean(page).getNextSignTimeMillis());
        assertEquals(View.GONE, visibility(page, R.id.tv_normal_sign));
        assertEquals(View.GONE, visibility(page, R.id.rl_sign_award_double_btn));
        assertEquals("", ((TextView) page.findViewById(R.id.tv_today_remain)).getText().toString());
    }

    @Test
    public void failedLoadAndFailedSignShowTheCloseIcon() {
        backend.server.user("").groups.put(-1, 0);
        // All of today's sign-ins are used and the last one was 1 ms ago, so the server will
        // refuse the tap below.
        backend.server.user("").signsToday = BackendServer.SIGNS_PER_DAY;
        backend.server.user("").lastSign = NOON - 1;
        SignInDialogActivity page = openSign();
        // The tap still reaches the server, which refuses it; a toast and the close icon show the
        // failure, and no coins are added.
        page.findViewById(R.id.tv_normal_sign).performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, visibility(page, R.id.iv_dialog_close_btn));
        assertEquals(0, backend.server.user("").coin);
        // Stopping the server makes the next page's load fail.
        backend.server.stop();

        SignInDialogActivity offline = AppTestSupport.open(
                ARouter.getInstance().build("/main/Dialog/SignInDialog").withString("", "home"), SignInDialogActivity.class);
        // A failed load also shows the close icon, and tapping it finishes the page.
        AppTestSupport.await(() -> visibility(offline, R.id.iv_dialog_close_btn) == View.VISIBLE);
        offline.findViewById(R.id.iv_dialog_close_btn).performClick();
        assertTrue(offline.isFinishing());
    }

    private static SignInResultDialogActivity openResult(com.alibaba.android.arouter.facade.Postcard card) {
        return AppTestSupport.open(card, SignInResultDialogActivity.class);
    }

    @Test
    public void resultDoublesOnceAfterTheVideo() {
        // Starts from zero coins so the totals below are exact.
        backend.server.user("").coin = 0;
        // A sign-in to double: its 100 coins, then the result page opened with the multiple 2.
        new SignInDialogPresenter(Utils.getApp()).postSignIn(2, new com.xm.ark.base.net.ICommonRequestListener<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean data) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        AppTestSupport.await(() -> backend.server.user("").coin == BackendServer.SIGN_BASE_COIN);
        // The int extra 2 is the multiple that the page shows.
        SignInResultDialogActivity page = openResult(ARouter.getInstance().build("/main/Dialog/SignInResultDialog").withInt("", 2));
        TextView coins = page.findViewById(R.id.tv_reward_coin);
        // The coin view shows 2 before doubling and 4 after it.
        assertEquals("2", coins.getText().toString());
        assertEquals(View.GONE, visibility(page, R.id.rl_loading));
        assertEquals(View.VISIBLE, visibility(page, R.id.rl_sign_award_double_btn));
        page.findViewById(R.id.tv_double_btn).performClick();
        AppTestSupport.await(() -> "4".contentEquals(coins.getText()));
        assertEquals(View.GONE, visibility(page, R.id.rl_sign_award_double_btn));
        // The server total becomes SIGN_BASE_COIN times AWARD_MULTIPLE.
        assertEquals(BackendServer.SIGN_BASE_COIN * BackendServer.AWARD_MULTIPLE, backend.server.user("").coin);

        // Nothing left to double: the refusal shows the button again.
        SignInResultDialogActivity again = openResult(ARouter.getInstance().build("/main/Dialog/SignInResultDialog").withInt("", 2));
        // A second double finds nothing left to double: the refusal shows a toast, the button
        // stays visible and the count stays at 2.
        again.findViewById(R.id.tv_double_btn).performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.VISIBLE, visibility(again, R.id.rl_sign_award_double_btn));
        assertEquals("2", ((TextView) again.findViewById(R.id.tv_reward_coin)).getText().toString());
    }

    @Test
    public void firstSignInJumpOpensItsTargetByType() {
        SignInResultDialogActivity page = openResult(
                ARouter.getInstance().build("/main/Dialog/SignInResultDialog").withString("", "/rain/packet"));
        // Clears the starts recorded while the page was opened, so the next read returns the jump.
        shadowOf(Utils.getApp()).clearNextStartedActivities();
        // More finishes the page and opens the route given in the extra.
        page.findViewById(R.id.tv_more_btn).performClick();
        assertTrue(page.isFinishing());
        Intent jump = shadowOf(Utils.getApp()).getNextStartedActivity();
        assertEquals(RedPacketRainActivity.class.getName(), jump.getComponent().getClassName());

        // Only the first sign-in jumps.
        page = openResult(ARouter.getInstance().build("/main/Dialog/SignInResultDialog").withString("", "/rain/packet"));
        // Give up also finishes the page, and no activity is started.
        page.findViewById(R.id.tv_give_up).performClick();
        assertTrue(page.isFinishing());
        assertEquals(null, shadowOf(Utils.getApp()).getNextStartedActivity());
    }

    @Test
    public void jumpType2GoesThroughTheSdk() {
        SignInResultDialogActivity page = openResult(
                ARouter.getInstance().build("/main/Dialog/SignInResultDialog").withString("", "sdk://page"));
        // jumpType is set directly on the page to select the SDK branch.
        page.jumpType = 2;
        // Clearing the log stops earlier lines from matching.
        ShadowLog.clear();
        page.findViewById(R.id.tv_more_btn).performClick();
        // The SDK jump shows up as a log line under AdLog.TAG that names its target.
        assertNotNull(ShadowLog.getLogsForTag(AdLog.TAG).stream()
                .filter(l -> l.msg.equals("jump sdk://page")).findFirst().orElse(null));
    }
}
