/*
 * Centred dialog that picks one of three medal images and a matching title from the step count,
 * then closes on its confirm button. The static show builds the dialog, whose constructor inflates
 * the layout and binds the views before sizing the window. It then calls bindMedal and shows the
 * dialog.
 */
package com.renrilin.stepaward.module.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrilin.stepaward.R;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PocketStepMedalCongratulationDialog extends Dialog {

    private ImageView medalImage;
    private TextView titleText;

    public PocketStepMedalCongratulationDialog(@NonNull Context context) {
        super(context);
        initView();
        setupWindow();
    }

    private void initView() {
        setContentView(R.layout.dialog_pocketstep_medal_congratulation);
        findViewById(R.id.tv_confirm_btn).setOnClickListener(this::onConfirmClick);

        titleText = findViewById(R.id.tv_title);
        medalImage = findViewById(R.id.iv_medal);
    }

    public static void show(Context context, int step){
        PocketStepMedalCongratulationDialog dialog = new PocketStepMedalCongratulationDialog(context);
        dialog.bindMedal(step);
        dialog.show();
    }

    @SensorsDataInstrumented
    private void onConfirmClick(View view) {
        dismiss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void setupWindow() {
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    /**
     * Starts from the first medal and its title, so any step below 21, including zero or
     * negatives, keeps that default; e.g. 20 gives medal1, 21 and 89 give medal2, and 90 or more
     * gives medal3.
     */
    private void bindMedal(int step) {
        int resId = R.mipmap.img_pocket_step_medal1;
        String text = StringDecryptor.decrypt("");
        if (step >= 21 && step < 90) {
            resId = R.mipmap.img_pocket_step_medal2;
            text = StringDecryptor.decrypt("");
        } else if (step >= 90) {
            resId = R.mipmap.img_pocket_step_medal3;
            text = StringDecryptor.decrypt("");
        }

        // The null checks leave the image or title unchanged if the layout lacks that view, rather
        // than throwing.
        if (medalImage != null) {
            medalImage.setImageResource(resId);
        }
        if (titleText != null) {
            titleText.setText(text);
        }
    }
}
