/*
 * Bottom-anchored, full-width dialog that shows three text lines, each formatted from a decrypted
 * pattern with the same step count, and closes on its confirm button. The constructor inflates the
 * layout and binds the three text views before adjusting the window. The static show entry fills
 * the texts afterwards, so the views exist by the time they are written.
 */
package com.renrilin.stepaward.module.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrilin.stepaward.R;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

public class PocketStepMedalCheckDialog extends Dialog {

    /**
     * Assigned in initView and written only by show(), which reaches them through the new
     * instance.
     */
    private TextView star1;
    private TextView star2;
    private TextView star3;

    public PocketStepMedalCheckDialog(@NonNull Context context) {
        super(context);
        initView();
        setupWindow();
    }

    private void initView() {
        setContentView(R.layout.dialog_pocketstep_medal_check);

        star1 = findViewById(R.id.tv_star1);
        star2 = findViewById(R.id.tv_star2);
        star3 = findViewById(R.id.tv_star3);

        findViewById(R.id.tv_confirm_btn).setOnClickListener(this::onConfirmClick);
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void show(Context context, int step){
        PocketStepMedalCheckDialog dialog = new PocketStepMedalCheckDialog(context);
        // Locale.CHINA makes the formatting of step independent of the device locale.
        dialog.star1.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), step));
        dialog.star2.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), step));
        dialog.star3.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), step));
        dialog.show();
    }

    private void setupWindow() {
        Window window = getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }
}
