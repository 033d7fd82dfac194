/*
 * Exercises EcpmHandle.doLaunchSelf against one Robolectric MainActivity. It checks two things per
 * call: the boolean the handle returns (whether it claims the request) and which page, if any, it
 * starts. The play helper builds the playVideoAndGetEcpm request JSON. The started helper pops the
 * next intent the host recorded, so each assertion sees only the launch of the call just before
 * it.
 */
package com.solrivex.web.handle.ecpm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The web protocol handle and each branch that decides. */
@RunWith(RobolectricTestRunner.class)
public class EcpmHandleTest {
    private final EcpmHandle handle = new EcpmHandle();
    /**
     * One created host serves every call in a test. Its started intents are read in call order
     * through started.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).create().get();

    /**
     * For example, play("B", true) gives type playVideoAndGetEcpm with adId 77, adType B, isFirst
     * true and adTips tip. isFirst is written unquoted, so it is a JSON boolean.
     */
    private static String play(String adType, boolean first) {
        return "{\"type\":\"playVideoAndGetEcpm\",\"param\":{\"adId\":\"77\",\"adType\":\"" + adType
                + "\",\"isFirst\":" + first + ",\"adTips\":\"tip\"}}";
    }

    private Intent started() {
        ShadowActivity shadow = shadowOf(activity);
        // getNextStartedActivity consumes the intent and returns null when nothing was started.
        // The assertNull checks rely on that.
        return shadow.getNextStartedActivity();
    }

    @Test
    public void declinesWhatIsNotItsRequest() {
        assertFalse(handle.doLaunchSelf(activity, "not json"));
        assertFalse(handle.doLaunchSelf(activity, "{}"));
        assertFalse(handle.doLaunchSelf(activity, "{\"type\":\"other\"}"));
        // With intercept_click set to "false" in app_settings, the test expects even a well-formed
        // request to be declined and nothing started.
        Utils.getApp().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("intercept_click", "false").commit();
        assertFalse(handle.doLaunchSelf(activity, play("a", true)));
        assertNull(started());
    }

    @Test
    public void takesTheRequestWithoutStartingFromANonActivityOrWithoutAdId() {
        // From the application context the handle still claims the request (true) but starts no
        // page.
        assertTrue(handle.doLaunchSelf(Utils.getApp(), play("a", true)));
        assertNull(shadowOf(Utils.getApp()).getNextStartedActivity());
        // A param with no adId is likewise claimed, and no page is started.
        assertTrue(handle.doLaunchSelf(activity, "{\"type\":\"playVideoAndGetEcpm\",\"param\":{}}"));
        assertNull(started());
    }

    @Test
    public void firstCallOpensThePageByAdTypeAndLaterCallsTheRegularPage() {
        // With isFirst true, adType B opens EcpmSplashAdActivity carrying the adId and adTips
        // extras. Types a and c open EcpmAdActivity, and an unknown type x opens nothing.
        assertTrue(handle.doLaunchSelf(activity, play("B", true)));
        Intent splash = started();
        assertEquals(EcpmSplashAdActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("77", splash.getStringExtra("adId"));
        assertEquals("tip", splash.getStringExtra("adTips"));
        for (String type : new String[]{"a", "c"}) {
            assertTrue(handle.doLaunchSelf(activity, play(type, true)));
            Intent page = started();
            assertEquals(EcpmAdActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("77", page.getStringExtra("adId"));
        }
        assertTrue(handle.doLaunchSelf(activity, play("x", true)));
        assertNull(started());
        // With isFirst false the test expects even type x to open the regular EcpmAdActivity.
        assertTrue(handle.doLaunchSelf(activity, play("x", false)));
        assertEquals(EcpmAdActivity.class.getName(), started().getComponent().getClassName());
    }
}
