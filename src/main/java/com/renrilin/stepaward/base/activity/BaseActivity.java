/*
 * Subclasses supply a layout id and initView. They may also opt out of the window transition or
 * into a transparent status bar. onCreate applies these in one fixed order.
 */
package com.renrilin.stepaward.base.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/** The app's screens: sets the content view, fills the ARouter extras, then initView(). */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        if (isPendingTransition()) {
            // Zero for both the enter and exit animation turns off the animation for this start.
            overridePendingTransition(0, 0);
        }
        if (isNeedTranslateBar()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getContentViewId());
        // Runs after setContentView and before initView, so initView can read the fields ARouter
        // fills from the intent extras.
        ARouter.getInstance().inject(this);
        initView();
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected boolean isPendingTransition() {
        return false;
    }

    protected boolean isNeedTranslateBar() {
        return false;
    }
}
