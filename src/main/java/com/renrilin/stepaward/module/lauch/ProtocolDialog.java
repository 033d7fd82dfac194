/*
 * Shows a non-cancelable consent dialog whose detail text holds two clickable links, one opening
 * the agreement page and one opening the policy page through FunctionEntrance. init wires up the
 * layout: setupText fills the title, description and detail, and the two buttons go to handlers
 * that dismiss the dialog and then report the choice to the ProtocolCallback. The caller must
 * register the callback with setCallback before a button is pressed, because with a null callback
 * a button only dismisses the dialog and reports nothing.
 */
package com.renrilin.stepaward.module.lauch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrilin.stepaward.R;
import com.blankj.utilcode.util.SpanUtils;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.dialog.AnimationDialog;
import com.xm.ark.support.functions.FunctionEntrance;

public class ProtocolDialog extends AnimationDialog {
    public ProtocolDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    private ProtocolCallback callback;
    /**
     * Kept for the link click handlers, which open pages using the context the dialog was built
     * with.
     */
    Context context;

    interface ProtocolCallback {
        void onAgree();

        void onDisagree();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.protocol;
    }

    @SuppressLint("")
    @Override
    protected void init() {
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false);
        setupText();
        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.disagree).setOnClickListener(this::onDisagreeClick);
    }

    private void setupText() {
        TextView tv_desc = findViewById(R.id.tv_desc);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringDecryptor.decrypt(""));

        TextView tv_detail = findViewById(R.id.tv_detail);
        // The link spans pass this to Color.parseColor every time they are drawn, so it must be a
        // colour string that method accepts, or drawing throws IllegalArgumentException.
        String colorHex = StringDecryptor.decrypt("");
        tv_detail.setText(buildAgreementText(tv_detail, colorHex));
        tv_desc.setText(StringDecryptor.decrypt(""));
    }

    private CharSequence buildAgreementText(TextView tvDetail, String color) {
        // Plain leading text with the app name in the middle. This builder is the one returned,
        // and each later span and string is appended to it in order.
        final SpannableStringBuilder spannableStringBuilder = SpanUtils.with(null).append(
                StringDecryptor.decrypt("") + getContext().getString(R.string.app_name) + StringDecryptor.decrypt("")
        ).create();


        SpannableStringBuilder agreementSpan = SpanUtils.with(tvDetail).append(StringDecryptor.decrypt("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                FunctionEntrance.launchAgreementPage(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the base link styling from super and replaces only the text colour.
                ds.setColor(Color.parseColor(color));
            }
        }).create();
        spannableStringBuilder.append(agreementSpan);
        spannableStringBuilder.append(StringDecryptor.decrypt(""));
        SpannableStringBuilder policySpan = SpanUtils.with(tvDetail).append(StringDecryptor.decrypt("")).setClickSpan(new ClickableSpan() {
            @SensorsDataInstrumented
            @Override
            public void onClick(@NonNull View widget) {
                FunctionEntrance.launchPolicyPage(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(color));
            }
        }).create();
        spannableStringBuilder.append(policySpan);
        spannableStringBuilder.append(StringDecryptor.decrypt(""));
        spannableStringBuilder.append(StringDecryptor.decrypt(""));
        spannableStringBuilder.append(StringDecryptor.decrypt(""));
        return spannableStringBuilder;
    }


    @SensorsDataInstrumented
    private void onAgreeClick(View v) {
        // The dialog is dismissed before the callback is notified, so the callback runs with the
        // dialog already gone; the tracking call comes last.
        dismissNoAnimation();
        if (callback != null) {
            callback.onAgree();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onDisagreeClick(View v) {
        dismissNoAnimation();
        if (callback != null) {
            callback.onDisagree();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCallback(ProtocolCallback callback) {
        this.callback = callback;
    }
}
