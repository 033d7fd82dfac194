/*
 * Robolectric tests of GuideRewardStartDialog and GuideShowRewardDialogActivity against a
 * BackendServer that the Backend rule starts afresh for each test. Pages are opened through their
 * ARouter routes with extras and then driven by clicks and by moving the main looper's clock.
 * State that no view shows is read by reflection or from the server's user record. Several tests
 * expect a HandlerException while the looper runs, and take it as the sign that the flow has
 * navigated on.
 */
package com.renrilin.stepaward.module.dialog.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.module.dialog.guide.show.GuideShowRewardDialogActivity;
import com.renrilin.stepaward.module.dialog.guide.start.GuideRewardStartDialog;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;

/** The new-user reward dialogs against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class GuideRewardDialogsTest {
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();

    /**
     * A String extra is put as a string and anything else is cast to Boolean, so passing any other
     * type fails with a ClassCastException.
     */
    private static GuideRewardStartDialog openStart(Object extra) {
        com.alibaba.android.arouter.facade.Postcard card = ARouter.getInstance().build("/main/Dialog/GuideRewardStartDialog");
        if (extra instanceof String) {
            card.withString("", (String) extra);
        } else {
            card.withBoolean("", (Boolean) extra);
        }
        return AppTestSupport.open(card, GuideRewardStartDialog.class);
    }

    /**
     * Reads the private coinCount field by reflection; if the field is renamed, the test fails
     * with an AssertionError.
     */
    private static int coinCount(GuideRewardStartDialog dialog) {
        try {
            Field field = GuideRewardStartDialog.class.getDeclaredField("coinCount");
            field.setAccessible(true);
            return field.getInt(dialog);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startDialogShowsRewardAdsCoinsAndCountsDownToTheFlow() throws Exception {
        // The coin value the server holds for this user is what the dialog should load; it is
        // checked below through coinCount.
        backend.server.user("").coin = 1234;
        GuideRewardStartDialog dialog = openStart("8.8");
        // The amount extra is shown exactly as it was passed in.
        assertEquals("8.8", ((TextView) dialog.findViewById(R.id.rmb_num)).getText().toString());
        // Without the close extra the close button stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.close_bt).getVisibility());
        TextView countdown = dialog.findViewById(R.id.tv_countdown);
        // Waits for the first tick so the assertion below reads text that has been set, not an
        // empty view.
        AppTestSupport.await(() -> countdown.getText().length() > 0);
        assertEquals("5 s", countdown.getText().toString());
        // Waiting on the field shows that the server's coin value reached the dialog.
        AppTestSupport.await(() -> coinCount(dialog) == 1234);
        FrameLayout banner = dialog.findViewById(R.id.ad_content_layout);
        // Exactly one child shows that the banner ad was added once.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fl_sign_award_ad_layout_wrapper).getVisibility());
        // Starting from 5 s, 3.5 s of clock holds three whole ticks, which leaves 2 s; the extra
        // half second keeps the check away from a tick boundary.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("2 s", countdown.getText().toString());
        // Back only reports.
        dialog.onBackPressed();
        // Back leaves the page open.
        assertFalse(dialog.isFinishing());
        // The countdown ends in the flow; with the video ready it navigates through a hidden route.
        assertThrows(HandlerException.class, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)));
        // Once the countdown ends, its view is hidden.
        assertEquals(View.GONE, countdown.getVisibility());
    }

    @Test
    public void bottomButtonBeforeTheVideoIsReadyToastsThenLeaves() {
        // The next ad load fails, so the video is never ready for this dialog.
        AdWorker.failNextLoad = true;
        GuideRewardStartDialog dialog = openStart("8.8");
        shadowOf(Looper.getMainLooper()).idle();
        // With no video ready, the first tap shows a toast and the page stays.
        dialog.findViewById(R.id.bottom_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(dialog.isFinishing());
        // The second tap leaves the page, which shows up as a HandlerException when its navigation
        // runs.
        dialog.findViewById(R.id.bottom_btn).performClick();
        assertThrows(HandlerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    @Test
    public void closeButtonShownByItsExtraCloses() {
        // A Boolean extra selects the variant that shows the close button.
        GuideRewardStartDialog dialog = openStart(true);
        View close = dialog.findViewById(R.id.close_bt);
        assertEquals(View.VISIBLE, close.getVisibility());
        // Close finishes the page directly, without a looper run.
        close.performClick();
        assertTrue(dialog.isFinishing());
    }

    /**
     * Sets the user's value for group key 67 on the server, opens the show page with an amount
     * extra, steps the clock one frame at a time to check the loading bar halfway through, and
     * then waits for either of the two action buttons.
     */
    private GuideShowRewardDialogActivity openShow(int group) {
        backend.server.user("").groups.put(67, group);
        // A frame each 16 ms of the clock, so the 4 s progress can be seen midway.
        ShadowChoreographer.setPaused(true);
        GuideShowRewardDialogActivity page = AppTestSupport.open(
                ARouter.getInstance().build("/main/Dialog/GuideShowRewardDialog").withString("", "100"),
                GuideShowRewardDialogActivity.class);
        assertEquals("100", ((TextView) page.findViewById(R.id.tv_guide_reward_dialog_title)).getText().toString());
        ProgressBar bar = page.findViewById(R.id.pb_award_loading_progress);
        // 260 frames of 16 ms cover 4160 ms, past the 4 s load; frame 125 falls at 2000 ms,
        // halfway, where the bar must be neither empty nor full.
        for (int frame = 1; frame <= 260; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (frame == 125) {
                assertTrue(bar.getProgress() > 0 && bar.getProgress() < bar.getMax());
            }
        }
        // Frames run on their own again, so no pending layout holds back the answers.
        ShadowChoreographer.setPaused(false);
        // One more frame applies the state reached at the end of loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(View.GONE, page.findViewById(R.id.ll_award_loading).getVisibility());
        // Either button is accepted, because which one appears depends on the group.
        AppTestSupport.await(() -> page.findViewById(R.id.tv_guide_reward_read_now_btn).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.rl_hundred_yuan_video_btn).getVisibility() == View.VISIBLE);
        return page;
    }

    @Test
    public void readNowFetchesTheRewardAndFinishesTheGuide() {
        // Group 1 shows the read-now button and hides the video button.
        GuideShowRewardDialogActivity page = openShow(1);
        assertEquals(View.GONE, page.findViewById(R.id.rl_hundred_yuan_video_btn).getVisibility());
        // Read now asks the server for the reward, and the page finishes once the answer arrives.
        page.findViewById(R.id.tv_guide_reward_read_now_btn).performClick();
        AppTestSupport.await(page::isFinishing);
        // Both guide flags are stored locally after the fetch.
        assertTrue(GuideRewardUtils.isFinishGuide());
        assertTrue(GuideRewardUtils.isWatchedNewUserAd());
        // The user's coins now equal the server's new-user reward.
        assertEquals(BackendServer.NEW_USER_REWARD, backend.server.user("").coin);
    }

    @Test
    public void defaultGroupGivesUpThroughTheVideoAndAFailedFetchStillFinishes() {
        // Marking the reward as already granted makes the fetch fail.
        backend.server.user("").newUserRewarded = true;
        GuideShowRewardDialogActivity page = openShow(0);
        // Group 0 offers the give-up button.
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_hundred_yuan_video_give_up_btn).getVisibility());
        page.findViewById(R.id.tv_hundred_yuan_video_give_up_btn).performClick();
        // The page still finishes and the guide is marked done even though the fetch failed.
        AppTestSupport.await(page::isFinishing);
        assertTrue(GuideRewardUtils.isFinishGuide());
        // No coins were credited.
        assertEquals(0, backend.server.user("").coin);
    }

    @Test
    public void videoButtonToastsWhenNoVideoIsReady() {
        GuideShowRewardDialogActivity page = openShow(1);
        // No video has loaded, so the tap only shows a toast and the page stays open.
        page.findViewById(R.id.rl_hundred_yuan_video_btn).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(page.isFinishing());
    }
}
