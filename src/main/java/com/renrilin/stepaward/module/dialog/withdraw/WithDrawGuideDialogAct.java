/*
 * Shows a withdraw guide screen by overriding BaseActivity's getContentViewId and initView hooks.
 * The close button reports an event and finishes. The jump button routes onward through ARouter
 * with an int extra of 3, reports an event, then finishes. Transitions are disabled on finish and
 * the back key is ignored, so the two buttons are the only way out.
 */
package com.renrilin.stepaward.module.dialog.withdraw;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.EventReporter;

/**
 * 提现引导弹窗
 */
@Route(path = "/main/Dialog/MineWithdrawDialogActivityB")
public class WithDrawGuideDialogAct  extends BaseActivity {

    private ImageView closeButton;
    private TextView jumpWithdrawView;

    @Override
    public void finish() {
        super.finish();
        // Zero ids drop the closing animation so the screen vanishes at once.
        overridePendingTransition(0 , 0);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_guide_dialog;
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.close_bt);
        jumpWithdrawView = findViewById(R.id.tv_jump_withdraw);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                EventReporter.reportEvent(StringDecryptor.decrypt(""));
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        jumpWithdrawView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Navigation is started before the event report and finish, so the next screen is
                // requested while this one is still alive.
                ARouter.getInstance().build(StringDecryptor.decrypt(""))
                        .withInt(StringDecryptor.decrypt(""), 3)
                        .navigation();

                EventReporter.reportEvent(StringDecryptor.decrypt(""));

                finish();
                // Tracking follows finish here, the same as for the close button.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and onBackPressed is empty, so the screen can only be left through
        // its two buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
