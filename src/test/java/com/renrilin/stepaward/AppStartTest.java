/*
 * Robolectric tests of what the app's start leaves behind: the parameters handed to AdCoreManager,
 * the user token that it follows from EventBus login and logout messages, and how activity
 * lifecycle callbacks update AppActivityManager, the AppQuitUtils counters and
 * ActivityLifecycleMonitor.isExiting. Every test depends on the application having already started
 * under the Robolectric runner, so the tests only read and drive state; none of them initialises
 * anything itself.
 */
package com.renrilin.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.book.step.application.ActivityLifecycleMonitor;
import com.renrilin.stepaward.base.AppActivityManager;
import com.renrilin.stepaward.business.event.EventMessage;
import com.renrilin.stepaward.business.net.bean.account.LoginResultBean;
import com.renrilin.stepaward.module.appQuit.AppQuitUtils;
import com.renrilin.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.core.AdCoreManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's init and login state, and activity tracking through the app's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void initHandsTheAdParamsToTheAdSdk() {
        // All four values come from AdCoreManager.getParams, which the application filled during
        // its start.
        assertEquals("Step Award", AdCoreManager.getParams().get("appName"));
        assertEquals(201, AdCoreManager.getParams().get("appCode"));
        assertEquals(MainActivity.class, AdCoreManager.getParams().get("mainActivityClass"));
        assertEquals("official", AdCoreManager.getParams().get("channel"));
    }

    @Test
    public void loginSetsTheAdTokenAndLogoutClearsIt() {
        // Message code 3 carrying a LoginResultBean copies that bean's token to the ad SDK.
        EventBus.getDefault().post(new EventMessage(3, new LoginResultBean("token-1")));
        assertEquals("token-1", AdCoreManager.getUserToken());
        // The same code with a payload that is not a LoginResultBean has to leave the earlier
        // token in place.
        EventBus.getDefault().post(new EventMessage(3, "not a login"));
        assertEquals("token-1", AdCoreManager.getUserToken());
        // Code 4 with no payload clears the token to an empty string.
        EventBus.getDefault().post(new EventMessage(4));
        assertEquals("", AdCoreManager.getUserToken());
    }

    @Test
    public void activitiesAreTrackedFromCreateToDestroy() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(AppActivityManager.getInstance().getActivities().contains(activity));
        // The counters are static and can carry values over from earlier tests, so the test
        // compares against this snapshot instead of zero.
        int stops = AppQuitUtils.stopCount;
        // Pausing and stopping the only started activity sends the app to the background and adds
        // exactly one stop.
        controller.pause().stop();
        assertTrue(AppActivityManager.isBackground);
        assertEquals(stops + 1, AppQuitUtils.stopCount);
        assertFalse(ActivityLifecycleMonitor.isExiting);
        // Back in front: every class name contains the hidden ignore string, so the redirect skips.
        int returns = AppQuitUtils.returnCount;
        // Forced to true so the test can show that coming back to the front resets it.
        ActivityLifecycleMonitor.isExiting = true;
        controller.restart().resume();
        assertFalse(ActivityLifecycleMonitor.isExiting);
        // Restart and resume clear isExiting but leave returnCount at its snapshot value.
        assertEquals(returns, AppQuitUtils.returnCount);
        controller.pause().stop().destroy();
        // After destroy the activity is no longer in the tracked list.
        assertFalse(AppActivityManager.getInstance().getActivities().contains(activity));
    }
}
