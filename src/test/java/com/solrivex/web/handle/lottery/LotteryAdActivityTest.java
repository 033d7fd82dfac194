/*
 * Runs LotteryAdActivity, launched with id 99 and a style flag, through one ad video. It checks
 * the AppReturnLotteryCode event the page emits: code 0 with a non-empty signE after the video is
 * closed, 2 on a failed load, 3 on a failed show, and 1 with the backend stopped. A
 * security_private_key that cannot sign yields no event at all. The tests also check that the tip
 * and the repeating toast shown during the video stop when it ends. Looper time is advanced by
 * hand because the video shows only 1.5 s after its load began.
 */
package com.solrivex.web.handle.lottery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.web.R;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdWorker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import backend.BackendServer;
import unnamed.VideoTipManager;

/** The lottery round and the codes it reports. */
@RunWith(RobolectricTestRunner.class)
public class LotteryAdActivityTest {
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        ShadowLog.clear();
    }

    /**
     * The page is built from the intent launch recorded, so it receives the id and the style flag
     * as extras. The idle runs queued main-looper work.
     */
    private static LotteryAdActivity open(boolean withdrawStyle) {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        LotteryAdActivity.launch(host, "99", withdrawStyle);
        LotteryAdActivity page = Robolectric.buildActivity(LotteryAdActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Waits for at least one code event and returns them all. Callers read index 0.
     */
    private static List<JSONObject> awaitCodes() {
        AppTestSupport.await(() -> !AppTestSupport.events("AppReturnLotteryCode").isEmpty());
        return AppTestSupport.events("AppReturnLotteryCode");
    }

    /**
     * Returns the tagged close view inside fl_ad_container, or null while no video is up. The
     * tests use that to tell whether the video is showing.
     */
    private static View close(LotteryAdActivity page) {
        return ((ViewGroup) page.findViewById(R.id.fl_ad_container)).findViewWithTag(AdWorker.CLOSE_TAG);
    }

    @Test
    public void videoThenTheSignedLotteryCode() throws Exception {
        LotteryAdActivity page = open(true);
        // Once set up, the loading text is hidden. With withdrawStyle true the withdraw decoration
        // is visible.
        assertEquals(View.GONE, page.findViewById(R.id.tv_lottery_loading).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_lottery_withdraw_decor).getVisibility());
        // The video shows no sooner than 1.5 s after its load began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotNull(close(page));
        assertTrue(VideoTipManager.getInstance().isShowing());
        // A toast appears when the video shows.
        assertNotNull(ShadowToast.getLatestToast());
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Another toast appears after five more seconds, so the toast repeats while the video
        // plays.
        assertNotNull(ShadowToast.getLatestToast());
        close(page).performClick();
        assertFalse(VideoTipManager.getInstance().isShowing());
        assertTrue(page.isFinishing());
        // Closing the video finishes the page and emits code 0 with a signature.
        JSONObject code = awaitCodes().get(0);
        assertEquals(0, code.getInt("code"));
        assertFalse(code.getString("signE").isEmpty());
        // The toast stops with the video.
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Six seconds after the close, no new toast has appeared.
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void loadShowAndServerTimeFailuresReportTheirCodes() throws Exception {
        AdWorker.failNextLoad = true;
        LotteryAdActivity page = open(false);
        // A failed load is reported without advancing time, unlike a failed show, which needs the
        // 1.5 s delay before the show is attempted.
        assertEquals(2, awaitCodes().get(0).getInt("code"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The page finishes once 1.5 s of looper time has passed after the load failure.
        assertTrue(page.isFinishing());

        ShadowLog.clear();
        AdWorker.failNextShow = true;
        open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(3, awaitCodes().get(0).getInt("code"));

        // A key that can't sign: nothing is reported, not a code 0 without a signature.
        ShadowLog.clear();
        // The lottery page signs with security_private_key, not the sign_private_key the ecpm
        // pages read. Setting it to "bad" blocks the signature.
        Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("security_private_key", "bad").commit();
        page = open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        close(page).performClick();
        // No event may appear within 1000 ms, so await must throw AssertionError.
        assertThrows(AssertionError.class, () -> AppTestSupport.await(() -> !AppTestSupport.events("AppReturnLotteryCode").isEmpty(), 1000));
        // Clearing app_settings restores signing before the stopped-backend case.
        Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().clear().commit();

        ShadowLog.clear();
        backend.server.stop();
        page = open(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        close(page).performClick();
        // With the backend stopped, a completed video reports code 1.
        assertEquals(1, awaitCodes().get(0).getInt("code"));
    }
}
