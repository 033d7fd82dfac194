/*
 * Robolectric tests of the launch flow. On a first run LaunchActivity shows the privacy protocol
 * dialog. Agreeing records consent, runs the init held back until then, whose visible effect here
 * is the notification channel from NotifyManager, and asks for LaunchAdActivity; disagreeing
 * finishes the launcher and starts nothing. The splash tests build LaunchAdActivity from that
 * intent and follow it to MainActivity, either after the ad has run its course on the clock or at
 * once when AdWorker fails the load.
 */
package com.renrilin.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.module.lauch.LaunchActivity;
import com.renrilin.stepaward.module.lauch.LaunchAdActivity;
import com.renrilin.stepaward.module.lauch.LaunchState;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.notify.NotifyManager;
import com.xm.ark.adcore.core.AdWorker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The privacy protocol at launch and the splash-ad page. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static NotificationManager notifications() {
        // Used to see whether the deferred init has run, because creating this channel is one of
        // its effects.
        return Utils.getApp().getSystemService(NotificationManager.class);
    }

    /** Starts the launcher; with dialog, answers the protocol. Returns the next page asked for. */
    private static Intent launch(Boolean agree) {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // A null answer means the caller expects no dialog, as on a run after consent has been
        // given.
        if (agree != null) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(agree ? R.id.agree : R.id.disagree).performClick();
            // Running the looper lets any work that the click posted finish before the dialog is
            // checked as closed.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!dialog.isShowing());
        }
        // Boolean.FALSE.equals is used because agree may be null, and unboxing null would throw.
        if (Boolean.FALSE.equals(agree)) {
            assertTrue(activity.isFinishing());
        }
        // Null when the launcher started nothing, as after a refusal.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreeRecordsConsentRunsTheDeferredInitAndGoesOn() {
        // The channel is absent before consent, which shows that the deferred init has not run
        // yet.
        assertNull(notifications().getNotificationChannel(NotifyManager.CHANNEL_ID));
        Intent next = launch(true);
        assertEquals(LaunchAdActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(notifications().getNotificationChannel(NotifyManager.CHANNEL_ID));
        // A later run skips the dialog.
        Dialog first = ShadowDialog.getLatestDialog();
        next = launch(null);
        // assertSame shows that no new dialog was created: the latest one is still the one from
        // the first run.
        assertSame(first, ShadowDialog.getLatestDialog());
        assertEquals(LaunchAdActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void disagreeLeavesWithoutConsentOrDeferredInit() {
        // A refusal starts no next page.
        assertNull(launch(false));
        assertNull(notifications().getNotificationChannel(NotifyManager.CHANNEL_ID));
        // The launching state is cleared even though no page followed.
        assertTrue(!LaunchState.INSTANCE.isLaunching());
        // The next run asks again.
        launch(true);
    }

    @Test
    public void splashPageShowsTheAdThenTheMainScreen() {
        Intent splash = launch(true);
        LaunchAdActivity page = Robolectric.buildActivity(LaunchAdActivity.class, splash).setup().get();
        // Idle lets the ad load and attach its view before the container is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = page.findViewById(R.id.fl_splash_container);
        // A view carrying AdWorker's close tag shows that the ad was placed in the container.
        assertNotNull(container.findViewWithTag(AdWorker.CLOSE_TAG));
        // Nothing is started while the ad is still on screen.
        assertNull(shadowOf(page).getNextStartedActivity());
        // Moving the clock on by 3 s is enough for the splash to end by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // Reaching the main screen ends the launching state.
        assertTrue(!LaunchState.INSTANCE.isLaunching());
    }

    @Test
    public void splashPageGoesOnAtOnceWhenTheAdFails() {
        Intent splash = launch(true);
        // Set after launch and before the page is built, so only the splash page's own ad load
        // fails.
        AdWorker.failNextLoad = true;
        LaunchAdActivity page = Robolectric.buildActivity(LaunchAdActivity.class, splash).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A single idle with no clock advance is enough: after the failure, MainActivity follows
        // without the usual wait.
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
