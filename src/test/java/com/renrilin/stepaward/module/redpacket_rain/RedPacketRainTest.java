/*
 * Drives the red-packet rain and the coin award page against the rule's backend. The rain's
 * container has 21 children and packet maps packet numbers onto them. Only packet 0 starts the
 * rain. Each tap adds 10 coins. After 20 taps and about 600 ms, the award is requested and a
 * TimeOutDialog shows. Every rain opened through openRain is recorded so tearDown can cancel its
 * java.util.Timer. Results are checked on the server's coin count, on toasts, and on a
 * RainFinishEvent caught through EventBus.
 */
package com.renrilin.stepaward.module.redpacket_rain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;
import unnamed.RainFinishEvent;

/** The red-packet rain and the coin award page against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRainTest {
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();
    /**
     * Filled only by openRain. A rain built another way is not cancelled by tearDown.
     */
    private final java.util.List<RedPacketRainActivity> rains = new java.util.ArrayList<>();

    /** The rain's countdown timer outlives a test: stop each, so it asks no later test's server. */
    @After
    public void tearDown() throws Exception {
        // timer is a private field of the activity, so it is read by reflection.
        java.lang.reflect.Field timer = RedPacketRainActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        for (RedPacketRainActivity rain : rains) {
            // Rains whose timer field is null are skipped.
            if (timer.get(rain) != null) {
                ((java.util.Timer) timer.get(rain)).cancel();
            }
        }
    }

    private RedPacketRainActivity openRain() {
        RedPacketRainActivity rain = AppTestSupport.open(ARouter.getInstance().build("/rain/packet"), RedPacketRainActivity.class);
        rains.add(rain);
        return rain;
    }

    /** Gets the rain's end. */
    public static class FinishSubscriber {
        /**
         * EventBus fills this from onFinish. The test reads it after unregistering.
         */
        RainFinishEvent got;

        @Subscribe
        public void onFinish(RainFinishEvent event) {
            got = event;
        }
    }

    /**
     * Packet 0 is child 0, and packet i above 0 is child i + 1, so child 1 is never a packet.
     * Packet 5 is child 6, and packet 19 is child 20, the last of the 21.
     */
    private static View packet(RedPacketRainActivity rain, int index) {
        RelativeLayout container = rain.findViewById(R.id.rl_container);
        return container.getChildAt(index == 0 ? 0 : index + 1);
    }

    /**
     * The text is empty until the rain has started.
     */
    private static String coins(RedPacketRainActivity rain) {
        return ((TextView) rain.findViewById(R.id.tv_coin_reward)).getText().toString();
    }

    /** Taps all 20 packets; the rain ends and the award is asked with the 20 taps. */
    private static Dialog tapAll(RedPacketRainActivity rain) {
        for (int i = 0; i < 20; i++) {
            packet(rain, i).performClick();
        }
        // 20 taps × 10 coins gives "200".
        assertEquals("200", coins(rain));
        // Advances 600 ms so the rain's end runs and the award is requested. The dialog only
        // appears after the server replies, which is why the test then waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof TimeOutDialog);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onlyTheFirstPacketStartsTheRainAndEachTapAddsTen() {
        RedPacketRainActivity rain = openRain();
        // 21 children: the 20 packets plus child 1.
        assertEquals(21, ((RelativeLayout) rain.findViewById(R.id.rl_container)).getChildCount());
        // A tap before packet 0 is ignored, and the coin text stays empty.
        packet(rain, 5).performClick();
        assertEquals("", coins(rain));
        packet(rain, 0).performClick();
        assertEquals("10", coins(rain));
        // Starting the rain hides the guide.
        assertEquals(View.GONE, rain.findViewById(R.id.guide_group).getVisibility());
        packet(rain, 5).performClick();
        assertEquals("20", coins(rain));
    }

    @Test
    public void allTappedAsksTheAwardOnceAndCloseLeavesThroughAHiddenRoute() {
        Dialog dialog = tapAll(openRain());
        assertTrue(dialog.isShowing());
        // One award request counted all 20 taps: 20 × COINS_PER_TAP.
        assertEquals(20 * BackendServer.COINS_PER_TAP, backend.server.user("").coin);
        // The close click raises ARouter's HandlerException instead of opening a page.
        assertThrows(HandlerException.class, () -> dialog.findViewById(R.id.iv_close).performClick());
    }

    @Test
    public void openDoublesAfterTheVideoOnceAndThenIsRefused() {
        Dialog dialog = tapAll(openRain());
        dialog.findViewById(R.id.iv_open).performClick();
        // A condition that never holds keeps the looper running until work queued by the open
        // click raises HandlerException. By then the server has multiplied the 200-coin award.
        assertThrows(HandlerException.class, () -> AppTestSupport.await(() -> false));
        assertEquals(200 * BackendServer.AWARD_MULTIPLE, backend.server.user("").coin);
        // A second open is refused with a toast, and the balance stays at 200 × AWARD_MULTIPLE.
        dialog.findViewById(R.id.iv_open).performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(200 * BackendServer.AWARD_MULTIPLE, backend.server.user("").coin);
    }

    @Test
    public void leavingTheRainStopsItsCountdown() throws Exception {
        // Built directly and left out of rains, because destroy() below is expected to cancel the
        // timer itself.
        org.robolectric.android.controller.ActivityController<RedPacketRainActivity> controller =
                org.robolectric.Robolectric.buildActivity(RedPacketRainActivity.class).setup();
        packet(controller.get(), 0).performClick();
        controller.destroy();
        java.lang.reflect.Field timer = RedPacketRainActivity.class.getDeclaredField("timer");
        timer.setAccessible(true);
        // A cancelled timer takes no new task.
        assertThrows(IllegalStateException.class, () -> ((java.util.Timer) timer.get(controller.get())).schedule(new java.util.TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void countdownEndsTheRainAfterTenSeconds() {
        RedPacketRainActivity rain = openRain();
        packet(rain, 0).performClick();
        // The Timer counts on its own thread in wall-clock time, not looper time. So the wait uses
        // a real deadline of 15 s, 5 s beyond the 10 s countdown.
        long end = System.currentTimeMillis() + 15000;
        AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof TimeOutDialog || System.currentTimeMillis() > end, 15000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeOutDialog);
        // The award counts only the one tap made before the countdown ran out.
        assertEquals(BackendServer.COINS_PER_TAP, backend.server.user("").coin);
    }

    @Test
    public void awardFailureToastsAndClosesAndResult109EndsTheRain() {
        RedPacketRainActivity rain = openRain();
        // The server is stopped first, so the award request fails. The rain then toasts and
        // finishes.
        backend.server.stop();
        for (int i = 0; i < 20; i++) {
            packet(rain, i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.await(rain::isFinishing);
        assertNotNull(ShadowToast.getLatestToast());

        // The subscriber is registered before the result arrives. EventBus's default mode delivers
        // on the posting thread, so the event is already set when the call returns.
        FinishSubscriber subscriber = new FinishSubscriber();
        EventBus.getDefault().register(subscriber);
        RedPacketRainActivity other = openRain();
        // A RESULT_OK for request code 109 posts RainFinishEvent and finishes the rain.
        other.onActivityResult(109, Activity.RESULT_OK, null);
        EventBus.getDefault().unregister(subscriber);
        assertNotNull(subscriber.got);
        assertTrue(other.isFinishing());
    }

    /**
     * Passes the JSON as the route's only string extra.
     */
    private static ShowAwardDialogActivity openAward(String json) {
        return AppTestSupport.open(ARouter.getInstance().build("/rain/Dialog/CoinAwardDialog").withString("", json),
                ShowAwardDialogActivity.class);
    }

    @Test
    public void awardPageShowsTheAwardAndCloseOrGetReturnOk() {
        backend.server.user("").coin = 4200;
        // btnContent becomes the button text. An empty rewardUnit falls back to the default unit.
        ShowAwardDialogActivity page = openAward("{\"reward\":\"400\",\"btnContent\":\"Get\",\"rewardUnit\":\"\"}");
        assertEquals("400", ((TextView) page.findViewById(R.id.tv_coin_award_dialog_title)).getText().toString());
        assertEquals(RewardUnitUtils.getDefaultUnit(), ((TextView) page.findViewById(R.id.tv_coin_award_dialog_title_right)).getText().toString());
        assertEquals("Get", ((TextView) page.findViewById(R.id.tv_coin_award_dialog_get_coin_btn)).getText().toString());
        // After an idle, one ad view has been added to the ad frame.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) page.findViewById(R.id.fl_coin_award_ad_layout)).getChildCount());
        // The get button sets RESULT_OK and finishes the page.
        page.findViewById(R.id.ll_coin_award_dialog_get_coin_btn).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // A unit given in the JSON replaces the default one.
        page = openAward("{\"reward\":\"5\",\"rewardUnit\":\"gems\"}");
        assertEquals("gems", ((TextView) page.findViewById(R.id.tv_coin_award_dialog_title_right)).getText().toString());
        // Back is ignored, and only the close button leaves with RESULT_OK.
        page.onBackPressed();
        assertFalse(page.isFinishing());
        page.findViewById(R.id.iv_coin_award_dialog_close).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void awardJsonThatDoesNotParseShowsAnEmptyAward() {
        // Unparsable JSON leaves the title empty and the unit at its default. The sign page
        // instead shows "0" in the same case.
        ShowAwardDialogActivity page = openAward("not json");
        assertEquals("", ((TextView) page.findViewById(R.id.tv_coin_award_dialog_title)).getText().toString());
        assertEquals(RewardUnitUtils.getDefaultUnit(), ((TextView) page.findViewById(R.id.tv_coin_award_dialog_title_right)).getText().toString());
    }
}
