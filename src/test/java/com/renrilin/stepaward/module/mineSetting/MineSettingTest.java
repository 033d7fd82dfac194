/*
 * Exercises logout from the settings screen. The user is first seeded into UserCache,
 * NetworkConfig and AdCoreManager. A successful logout must empty all three, zero the server-side
 * user and finish the page. A refused request, or one the server never answers, must toast and
 * leave the stored user untouched.
 */
package com.renrilin.stepaward.module.mineSetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.blizzard.tool.network.NetworkConfig;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;
import com.xm.ark.adcore.core.AdCoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.UserCache;

/** Logout from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingTest {
    /**
     * Writes the same token to all three stores the app reads from, then builds the settings
     * screen to resumed.
     */
    private MineSettingActivity loggedIn(String token) {
        UserCache.save(token, "oid");
        NetworkConfig.setToken(token);
        AdCoreManager.setUserToken(token);
        return Robolectric.buildActivity(MineSettingActivity.class).setup().get();
    }

    @Test
    public void logoutClearsTheUserAndTokens() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        // Coins are seeded on the "tok" user so the test can see the server zero them on logout.
        server.user("tok").coin = 5;
        MineSettingActivity activity = loggedIn("tok");
        activity.findViewById(R.id.tv_logout).performClick();
        AppTestSupport.await(activity::isFinishing);
        assertEquals("", UserCache.getToken());
        assertEquals("", NetworkConfig.getToken());
        assertEquals("", AdCoreManager.getUserToken());
        assertEquals(0, server.user("tok").coin);
        server.stop();
    }

    @Test
    public void refusedOrUnreachableLogoutShowsTheErrorAndKeepsTheUser() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        // The server refuses an empty token with "not logged in".
        MineSettingActivity activity = loggedIn("");
        activity.findViewById(R.id.tv_logout).performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("not logged in", ShadowToast.getTextOfLatestToast());
        // From here the server is stopped, so the next logout cannot reach it.
        server.stop();

        ShadowToast.reset();
        activity = loggedIn("tok");
        activity.findViewById(R.id.tv_logout).performClick();
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        // Only a non-empty toast is required, because the error text comes from the failed
        // connection.
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
        assertFalse(activity.isFinishing());
        assertEquals("tok", UserCache.getToken());
    }
}
