/*
 * Opens the withdraw dialog and the withdraw guide by their routes and puts both through one
 * shared check. Back is ignored, the withdraw button raises ARouter's HandlerException, and the
 * close button finishes the page.
 */
package com.renrilin.stepaward.module.dialog.withdraw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renrilin.stepaward.AppTestSupport;
import com.renrilin.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The withdraw dialog and the withdraw guide. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawDialogsTest {
    private static void check(String route, Class<? extends Activity> page, int close, int withdraw) {
        Activity dialog = AppTestSupport.open(ARouter.getInstance().build(route), page);
        // Back is tried both through onBackPressed and as a raw key event. onKeyDown returning
        // true means the dialog consumed the key, and neither path finishes the page.
        dialog.onBackPressed();
        assertTrue(dialog.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isFinishing());
        // The withdraw click raises HandlerException instead of opening a page, so the dialog is
        // still open for the close check.
        assertThrows(HandlerException.class, () -> dialog.findViewById(withdraw).performClick());
        dialog.findViewById(close).performClick();
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void withdrawDialogClosesAndLeavesThroughAHiddenRoute() {
        check("/main/Dialog/MineWithdrawDialogActivity", MineWithdrawDialogActivity.class, R.id.iv_close, R.id.tv_btn);
    }

    @Test
    public void withdrawGuideClosesAndLeavesThroughAHiddenRoute() {
        check("/main/Dialog/MineWithdrawDialogActivityB", WithDrawGuideDialogAct.class, R.id.close_bt, R.id.tv_jump_withdraw);
    }
}
