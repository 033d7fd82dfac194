/*
 * Drives EcpmSplashAdActivity and EcpmAdActivity through the ad worker and the test backend, then
 * checks the AppReturnEcpm events they emit. Their code field tells outcomes apart: 0 a signed
 * success, 1 a stopped backend, 2 a failed load, 3 a failed show, 4 the repeat report on a splash
 * close. Each page is launched from a set-up MainActivity and rebuilt from the intent that launch
 * recorded. The main looper is idled so queued work runs before assertions. Reports arrive
 * asynchronously, so they are awaited through AppTestSupport rather than read at once.
 */
package com.solrivex.web.handle.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.utils.PrefsUtils;
import com.blizzard.tool.web.R;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdLog;
import com.xm.ark.adcore.core.AdWorker;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backend.BackendServer;

/** The ecpm splash page and the ecpm ad page, and the codes they report. */
@RunWith(RobolectricTestRunner.class)
public class EcpmPagesTest {
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();

    @Before
    public void setUp() throws Exception {
        // Pinning the backend clock fixes the server time. Both reports of one splash run then
        // sign the same time and carry the same signE.
        backend.server.now = 1_700_000_000_000L;
        ShadowLog.clear();
        // ecpmRequested and ecpmEnabled are static on EcpmAdActivity, so they outlive a single
        // page. Each test resets both to false by reflection so one test's state does not reach
        // the next.
        for (String flag : new String[]{"ecpmRequested", "ecpmEnabled"}) {
            Field field = EcpmAdActivity.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.set(null, false);
        }
    }


    /**
     * The page is built from the intent launch recorded, so it gets the tips and ad id extras
     * launch put there. The final idle runs work queued on the main looper before the caller
     * asserts.
     */
    private static EcpmSplashAdActivity openSplash() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        EcpmSplashAdActivity.launch(host, "tip", "77");
        EcpmSplashAdActivity page = Robolectric.buildActivity(EcpmSplashAdActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    private static EcpmAdActivity openAdPage() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        EcpmAdActivity.launch(host, "88");
        EcpmAdActivity page = Robolectric.buildActivity(EcpmAdActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Clicks the view tagged AdWorker.CLOSE_TAG inside fl_ad_container, as a user closing the ad
     * would. It throws NullPointerException when no such view exists, for example when no ad was
     * shown.
     */
    private static void closeAd(Activity page) {
        ((ViewGroup) page.findViewById(R.id.fl_ad_container)).findViewWithTag(AdWorker.CLOSE_TAG).performClick();
    }

    /**
     * Waits until at least count AppReturnEcpm events exist, then returns all of them in order, so
     * index 0 is the first report.
     */
    private static List<JSONObject> awaitReports(int count) {
        AppTestSupport.await(() -> AppTestSupport.events("AppReturnEcpm").size() >= count);
        return AppTestSupport.events("AppReturnEcpm");
    }

    @Test
    public void splashReportsTheSignedEcpmOnFinishAndMarksTheRepeat() throws Exception {
        EcpmSplashAdActivity page = openSplash();
        assertEquals("tip", ((android.widget.TextView) page.findViewById(R.id.tv_ad_tips)).getText().toString());
        closeAd(page);
        // Closing the splash ad finishes the page at once.
        assertTrue(page.isFinishing());
        // Two reports are expected from that one close: the success report and the repeat.
        List<JSONObject> reports = awaitReports(2);
        assertEquals(0, reports.get(0).getInt("code"));
        // The reported ecpm must equal AdWorker.ecpm exactly, since the delta is 0.
        assertEquals(AdWorker.ecpm, reports.get(0).getDouble("ecpm"), 0);
        assertFalse(reports.get(0).getString("signE").isEmpty());
        // The close reports again with the same server time: the same signature, code 4.
        assertEquals(4, reports.get(1).getInt("code"));
        assertEquals(reports.get(0).getString("signE"), reports.get(1).getString("signE"));
    }

    @Test
    public void splashReportsLoadShowAndServerTimeFailures() throws Exception {
        // failNextLoad fails the next load, which the splash reports with code 2.
        AdWorker.failNextLoad = true;
        EcpmSplashAdActivity page = openSplash();
        assertEquals(2, awaitReports(1).get(0).getInt("code"));
        // The page is expected to finish once 1.5 s of looper time has passed after the failure
        // report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(page.isFinishing());

        ShadowLog.clear();
        // failNextShow lets the load succeed but fails the show, which is reported with code 3.
        AdWorker.failNextShow = true;
        openSplash();
        assertEquals(3, awaitReports(1).get(0).getInt("code"));

        // A key that can't sign: nothing is reported, not a code 0 without a signature.
        ShadowLog.clear();
        Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("sign_private_key", "bad").commit();
        closeAd(openSplash());
        // The await is given a 1000 ms limit and must throw AssertionError, meaning no report
        // appeared within that second.
        assertThrows(AssertionError.class, () -> AppTestSupport.await(() -> !AppTestSupport.events("AppReturnEcpm").isEmpty(), 1000));
        // Clearing app_settings restores signing for the stopped-backend case that follows.
        Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().clear().commit();

        ShadowLog.clear();
        // With the backend stopped, closing the ad reports code 1 instead of a signed 0.
        backend.server.stop();
        closeAd(openSplash());
        assertEquals(1, awaitReports(1).get(0).getInt("code"));
    }

    @Test
    public void adPageWithTheSwitchOnShowsTheSecondAdAndItsCountdownThenReports() throws Exception {
        // Starts the rewarded-ad show count at 0 for this run of the ad page.
        PrefsUtils.putInt("KEY_REWARDED_AD_SHOW_COUNT", 0);
        EcpmAdActivity page = openAdPage();
        // The AdLog line "load 50009" marks the second ad's load here. The switch-off test asserts
        // it never appears.
        AppTestSupport.await(() -> ShadowLog.getLogsForTag(AdLog.TAG).stream().anyMatch(l -> l.msg.equals("load 50009")));
        assertEquals(1, AppTestSupport.events("EcpmAdLoaded").size());
        closeAd(page);
        // Closing the first ad is expected to log "report 5 1" and emit one EcpmVideoFinish and
        // one EcpmAdClosed event.
        assertTrue(ShadowLog.getLogsForTag(AdLog.TAG).stream().anyMatch(l -> l.msg.equals("report 5 1")));
        assertEquals(1, AppTestSupport.events("EcpmVideoFinish").size());
        assertEquals(1, AppTestSupport.events("EcpmAdClosed").size());
        // With the switch on, the countdown group becomes visible and no AppReturnEcpm is sent
        // yet. The report waits for the countdown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.group).getVisibility());
        assertTrue(AppTestSupport.events("AppReturnEcpm").isEmpty());
        // Five seconds of looper time run the countdown out. The page then finishes and reports
        // code 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(page.isFinishing());
        assertEquals(0, awaitReports(1).get(0).getInt("code"));
    }

    @Test
    public void adPageWithTheSwitchOffReportsOnClose() throws Exception {
        // Setting ecpmSecondAdOff makes the backend's /ecpm/switch answer secondAdOff true.
        backend.server.ecpmSecondAdOff = true;
        EcpmAdActivity page = openAdPage();
        // Polls the static ecpmRequested flag by reflection, so the switch answer has been handled
        // before the ad is clicked.
        AppTestSupport.await(() -> {
            try {
                Field field = EcpmAdActivity.class.getDeclaredField("ecpmRequested");
                field.setAccessible(true);
                return field.getBoolean(null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // The first child of fl_ad_container is taken as the ad's placeholder, and its first child
        // as the clickable ad view.
        ViewGroup placeholder = (ViewGroup) ((ViewGroup) page.findViewById(R.id.fl_ad_container)).getChildAt(0);
        placeholder.getChildAt(0).performClick();
        assertEquals(1, AppTestSupport.events("EcpmAdClicked").size());
        // The click is expected to emit one EcpmAdClicked event and log "report 1015 1".
        assertTrue(ShadowLog.getLogsForTag(AdLog.TAG).stream().anyMatch(l -> l.msg.equals("report 1015 1")));
        closeAd(page);
        // With the switch off, the group stays GONE and the close finishes the page at once with
        // code 0. No second load is logged.
        assertEquals(View.GONE, page.findViewById(R.id.group).getVisibility());
        assertTrue(page.isFinishing());
        assertEquals(0, awaitReports(1).get(0).getInt("code"));
        assertFalse(ShadowLog.getLogsForTag(AdLog.TAG).stream().anyMatch(l -> l.msg.equals("load 50009")));
    }

    @Test
    public void adPageReportsLoadAndShowFailures() throws Exception {
        // The ad page maps load and show failures to the same codes as the splash: 2 and 3.
        AdWorker.failNextLoad = true;
        openAdPage();
        assertEquals(2, awaitReports(1).get(0).getInt("code"));
        ShadowLog.clear();
        AdWorker.failNextShow = true;
        openAdPage();
        assertEquals(3, awaitReports(1).get(0).getInt("code"));
    }
}
