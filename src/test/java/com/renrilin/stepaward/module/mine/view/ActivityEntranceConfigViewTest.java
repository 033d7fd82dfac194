/*
 * Feeds ActivityEntranceConfigView four entrance beans and checks which three it shows, in what
 * order, and that icons load over HTTP. It then clicks each item and checks the outcome of its
 * jump type. Icons come from a loopback HttpServer that serves one PNG for every path. Jump type 1
 * with a route starts that route's activity, and an empty route starts nothing. Jump type 0 is
 * checked through a log line under AdLog.TAG.
 */
package com.renrilin.stepaward.module.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.business.net.bean.account.UserInfo;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.redpacket_rain.RedPacketRainActivity;
import com.sun.net.httpserver.HttpServer;
import com.xm.ark.adcore.core.AdLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The activity entrances on the user's page. */
@RunWith(RobolectricTestRunner.class)
public class ActivityEntranceConfigViewTest {
    /**
     * The content is the title plus " now", so the message text can be checked from the title
     * alone.
     */
    private static UserInfo.ActivityEntranceConfigBean entry(int index, int type, String url, String title, String icon) {
        UserInfo.ActivityEntranceConfigBean bean = new UserInfo.ActivityEntranceConfigBean();
        bean.setIndex(index);
        bean.setJumpType(type);
        bean.setJumpUrl(url);
        bean.setTitle(title);
        bean.setContent(title + " now");
        bean.setIconUrl(icon);
        return bean;
    }

    @Test
    public void showsThreeByIndexLoadsIconsAndJumpsByType() throws Exception {
        // Port 0 lets the system pick a free loopback port, and the actual port is read back to
        // build the icon URL.
        HttpServer images = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Real PNG bytes from a mipmap resource, so the image loader decodes a valid picture.
        byte[] png = Utils.getApp().getResources().openRawResource(R.mipmap.img_pocket_step_medal1).readAllBytes();
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        images.start();
        String icon = "http://127.0.0.1:" + images.getAddress().getPort() + "/icon.png";

        ActivityEntranceConfigView view = new ActivityEntranceConfigView(Robolectric.buildActivity(MainActivity.class).setup().get());
        // Indexes 3, 9, 1 and 2. The view keeps three, ordered by index: Rain (1), Empty (2), Web
        // (3). The entry with index 9 is not shown.
        List<UserInfo.ActivityEntranceConfigBean> data = new ArrayList<>(List.of(
                entry(3, 0, "https://example.invalid/page", "Web", icon),
                entry(9, 1, "/rain/packet", "Last", icon),
                entry(1, 1, "/rain/packet", "Rain", icon),
                entry(2, 1, "", "Empty", icon)));
        view.setData(data);
        assertEquals(3, view.getChildCount());
        TextView first = view.getChildAt(0).findViewById(R.id.tv_item_title);
        assertEquals("Rain", first.getText().toString());
        assertEquals("Rain now", ((TextView) view.getChildAt(0).findViewById(R.id.tv_item_message)).getText().toString());
        // The first item's title is bold.
        assertEquals(Typeface.BOLD, first.getTypeface().getStyle());
        assertEquals("Web", ((TextView) view.getChildAt(2).findViewById(R.id.tv_item_title)).getText().toString());
        ImageView image = view.getChildAt(0).findViewById(R.id.iv_item_img);
        // Icons load asynchronously. The wait must end before the server stops, or the load could
        // fail.
        AppTestSupport.await(() -> image.getDrawable() != null);
        images.stop(0);

        // Clears the activities started while MainActivity was set up, so the next read sees only
        // what the click starts.
        shadowOf(Utils.getApp()).clearNextStartedActivities();
        // Child 1 is the entry with an empty route, and clicking it starts nothing.
        view.getChildAt(1).performClick();
        assertNull(shadowOf(Utils.getApp()).getNextStartedActivity());
        // Child 0, of jump type 1, routes "/rain/packet" to RedPacketRainActivity.
        view.getChildAt(0).performClick();
        Intent rain = shadowOf(Utils.getApp()).getNextStartedActivity();
        assertEquals(RedPacketRainActivity.class.getName(), rain.getComponent().getClassName());
        // The log is cleared, so the lookup below can only match a line written by this click.
        ShadowLog.clear();
        view.getChildAt(2).performClick();
        assertNotNull(ShadowLog.getLogsForTag(AdLog.TAG).stream()
                .filter(l -> l.msg.equals("url https://example.invalid/page")).findFirst().orElse(null));
    }
}
