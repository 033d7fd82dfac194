/*
 * Shows a withdraw prompt with no open or close transition and two ways out. A close icon just
 * finishes. A button routes onward through ARouter with an int extra of 3 and then finishes. The
 * back key is swallowed, so only these two buttons leave the screen.
 */
package com.renrilin.stepaward.module.dialog.withdraw;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renrilin.stepaward.R;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 提现弹窗
 */
@Route(path ="/main/Dialog/MineWithdrawDialogActivity")
public class MineWithdrawDialogActivity extends AppCompatActivity{
    @Override
    public void finish() {
        super.finish();
        // Zero animation ids turn off the exit transition; onCreate does the same for entry.
        overridePendingTransition(0 , 0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0 , 0);
        ARouter.getInstance().inject(MineWithdrawDialogActivity.this);
        setContentView(R.layout.activity_mine_withdraw_dialog);
        findViewById(R.id.iv_close).setOnClickListener(v -> onCloseClick(v));
        findViewById(R.id.tv_btn).setOnClickListener(v -> onWithdrawClick(v));

    }

    @SensorsDataInstrumented
    private void onWithdrawClick(View v) {
        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                .withInt(StringDecryptor.decrypt(""), 3)
                .navigation();

        // Finishing after navigation removes this prompt, so the new screen does not return to it.
        finish();
        // Click tracking runs after finish for both buttons and is given the clicked view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, and the empty onBackPressed below also ignores
        // back presses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {

    }
}
