/*
 * Opens the sign-award page by its route with a JSON extra and checks the seven-day row, the
 * countdown that reveals the close button, the double button and both close paths against the
 * backend server that the rule provides. Every page comes from open, which idles the main looper
 * before returning. cellIcon then reads which resource a day cell's image was built from. The
 * first test signs in through SignInDialogPresenter before opening the page. The close test clears
 * the server's signCloseAd flag partway through, so the two halves of that test see different
 * answers.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.module.dialog.sign.SignInDialogPresenter;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;

/** The 7-day sign award page against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class SignAwardDialogTest {
    /**
     * One server serves every page that a test opens. A flag set on it, such as signCloseAd,
     * applies to every later request in that test.
     */
    @Rule
    public final AppTestSupport.Backend backend = new AppTestSupport.Backend();

    /**
     * Passes the JSON as the route's only string extra. The idle afterwards runs the work the page
     * posted to the main looper, so callers see filled-in views.
     */
    private static SignAwardDialogActivity open(String json) {
        SignAwardDialogActivity page = AppTestSupport.open(
                ARouter.getInstance().build("/main/Dialog/SignAwardDialog").withString("", json), SignAwardDialogActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    /**
     * Days are 1-based. Day 3 reads child index 2 of the seven-cell row. The check compares
     * resource ids, not pixels.
     */
    private static int cellIcon(SignAwardDialogActivity page, int day, int id) {
        View cell = ((ViewGroup) page.findViewById(R.id.ll_sign_7day_layout)).getChildAt(day - 1);
        return shadowOf(((ImageView) cell.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    @Test
    public void showsTheWeekCountsDownAndDoublesAfterItsAd() {
        // Signs in through the real presenter with empty callbacks. Completion is detected from
        // the server's coin count on the next line, not from the callback.
        new SignInDialogPresenter(Utils.getApp()).postSignIn(2, new com.xm.ark.base.net.ICommonRequestListener<com.renrilin.stepaward.module.dialog.sign.SignInResultBean>() {
            @Override
            public void onSuccess(com.renrilin.stepaward.module.dialog.sign.SignInResultBean data) {
            }

            @Override
            public void onFail(String msg) {
            }
        });
        AppTestSupport.await(() -> backend.server.user("").coin > 0);
        // With signDay 3 and no rmb, cell 3 shows the hook, cell 4 a plain coin, and cell 7 the
        // closed gift.
        SignAwardDialogActivity page = open("{\"signDay\":3,\"reward\":100,\"showDouble\":true}");
        assertEquals(7, ((ViewGroup) page.findViewById(R.id.ll_sign_7day_layout)).getChildCount());
        assertEquals(R.mipmap.icon_sign_award_dialog_item_hook, cellIcon(page, 3, R.id.iv_sign_icon));
        assertEquals(R.mipmap.icon_sign_award_dialog_coin, cellIcon(page, 4, R.id.iv_sign_icon));
        assertEquals(R.mipmap.icon_sign_award_dialog_gift, cellIcon(page, 7, R.id.iv_sign_gift));
        TextView title = page.findViewById(R.id.tv_sign_award_dialog_title);
        assertEquals("100", title.getText().toString());
        assertEquals(RewardUnitUtils.getDefaultUnit(), ((TextView) page.findViewById(R.id.tv_sign_award_dialog_title_right)).getText().toString());

        // Close stays hidden while the countdown runs. Advancing the looper 6 s takes the
        // countdown to its end, so its text is gone and close is shown.
        assertEquals(View.GONE, page.findViewById(R.id.iv_sign_award_dialog_close).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, page.findViewById(R.id.tv_sign_award_dialog_count_down).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_sign_award_dialog_close).getVisibility());

        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_sign_award_double_btn).getVisibility());
        // The click plays the double ad. The title then moves from 100 to 200 through an
        // asynchronous request, which is why the test awaits it instead of checking at once.
        page.findViewById(R.id.rl_sign_award_double_btn).performClick();
        AppTestSupport.await(() -> "200".contentEquals(title.getText()));
        // Once the double has landed, its button is gone.
        assertEquals(View.GONE, page.findViewById(R.id.rl_sign_award_double_btn).getVisibility());
    }

    @Test
    public void seventhDayCellByDayAndRedPacket() {
        // Cell 7 depends on both signDay and rmb. Day 7 with rmb gives the open red packet, day 7
        // without rmb gives the open gift, and day 2 with rmb gives the closed red packet.
        assertEquals(R.mipmap.icon_sign_award_dialog_open_redpack,
                cellIcon(open("{\"signDay\":7,\"reward\":100,\"rmb\":\"0.3\"}"), 7, R.id.iv_sign_gift));
        assertEquals(R.mipmap.icon_sign_award_dialog_open_gift,
                cellIcon(open("{\"signDay\":7,\"reward\":100}"), 7, R.id.iv_sign_gift));
        assertEquals(R.mipmap.icon_sign_award_dialog_redpack,
                cellIcon(open("{\"signDay\":2,\"reward\":100,\"rmb\":\"0.3\"}"), 7, R.id.iv_sign_gift));
        SignAwardDialogActivity page = open("{\"signDay\":7,\"reward\":100,\"rmb\":\"0.3\"}");
        // When rmb is present on day 7, the title shows the rmb amount "0.3" instead of the coin
        // reward.
        assertEquals("0.3", ((TextView) page.findViewById(R.id.tv_sign_award_dialog_title)).getText().toString());
        // JSON that does not parse leaves an empty award.
        page = open("not json");
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_sign_award_dialog_title)).getText().toString());
    }

    @Test
    public void closeShowsTheCloseAdWhenTheServerSaysSo() {
        // The rule's server starts with the close ad switched on.
        SignAwardDialogActivity page = open("{\"signDay\":1,\"reward\":10}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        page.findViewById(R.id.iv_sign_award_dialog_close).performClick();
        // The stand-in's close ad shows and closes at once, and its close finishes the page.
        AppTestSupport.await(page::isFinishing);
        // On the ad path, the dialog layout is made INVISIBLE before the page finishes. The plain
        // path below leaves it VISIBLE, and that difference is what tells the two paths apart.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.rl_sign_award_dialog_layout).getVisibility());

        // From here on the server answers without the close ad.
        backend.server.signCloseAd = false;
        SignAwardDialogActivity plain = open("{\"signDay\":1,\"reward\":10}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        plain.findViewById(R.id.iv_sign_award_dialog_close).performClick();
        AppTestSupport.await(plain::isFinishing);
        assertEquals(View.VISIBLE, plain.findViewById(R.id.rl_sign_award_dialog_layout).getVisibility());
    }
}
