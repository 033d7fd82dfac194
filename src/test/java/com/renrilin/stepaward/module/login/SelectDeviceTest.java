/*
 * Covers the login device choice in two ways. The route is checked for the activity it starts, and
 * SelectDevicePresenter is called directly to see the success and refusal paths. Success must
 * write the chosen token to UserCache, NetworkConfig and AdCoreManager, and set RESULT_OK before
 * finishing. Refusal shows the server's message and leaves the cache empty.
 */
package com.renrilin.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.network.NetworkConfig;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.business.net.bean.account.CheckManyUserDto;
import com.xm.ark.adcore.core.AdCoreManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.UserCache;

/** The device choice at login. */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceTest {
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();

    @Test
    public void openingByItsRouteStopsAtTheTipSpanOverTheHiddenText() {
        // Two devices, one with figures and one all zero. The list is an ArrayList because the
        // bean is passed as a Serializable extra.
        ArrayList<CheckManyUserDto.UserMessageDtos> list = new ArrayList<>(List.of(
                new CheckManyUserDto.UserMessageDtos("t1", "Phone A", 1.5, 12000, 0.5),
                new CheckManyUserDto.UserMessageDtos("t2", "Phone B", 0, 0, 0)));
        // Under Robolectric, navigation only records the start intent. The test takes that intent
        // to check the target class, then builds the activity from it so the bean arrives as an
        // extra.
        ARouter.getInstance().build("/account/selectDevices")
                .withSerializable("", new SelectDeviceBean("Nick", "oid", list)).navigation(Utils.getApp());
        Intent intent = shadowOf(Utils.getApp()).getNextStartedActivity();
        assertEquals(SelectDeviceActivity.class.getName(), intent.getComponent().getClassName());
        // The tip's text is hidden, so the colour span from index 7 ends past the text.
        assertThrows(IndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup());
    }

    @Test
    public void confirmingAnAccountLogsItInAndClosesWithOk() {
        // The activity is built without setup(). The presenter only needs it as context and view
        // to finish it and set a result.
        SelectDeviceActivity activity = Robolectric.buildActivity(SelectDeviceActivity.class).get();
        // Choosing "t2" makes the server accept that token. The asserts below check that every
        // token store now holds it and that the openid is kept.
        new SelectDevicePresenter(activity, activity).selectDevice("t2", "oid");
        AppTestSupport.await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("t2", UserCache.getToken());
        assertEquals("oid", UserCache.getOpenid());
        assertEquals("t2", NetworkConfig.getToken());
        assertEquals("t2", AdCoreManager.getUserToken());
    }

    @Test
    public void aRefusedChoiceShowsTheServersMessage() {
        SelectDeviceActivity activity = Robolectric.buildActivity(SelectDeviceActivity.class).get();
        // An empty token is refused, and the server's message is passed to a toast unchanged.
        new SelectDevicePresenter(activity, activity).selectDevice("", "oid");
        AppTestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("no account chosen", ShadowToast.getTextOfLatestToast());
        // On refusal the page stays open and the cached token is still empty.
        assertTrue(!activity.isFinishing());
        assertEquals("", UserCache.getToken());
    }
}
