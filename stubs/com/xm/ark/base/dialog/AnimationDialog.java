package com.xm.ark.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/** Stand-in for the ad SDK (not rebuilt here): a dialog that shows its layout and then runs init(). */
public abstract class AnimationDialog extends Dialog {
    public AnimationDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
        init();
    }

    protected abstract int getLayoutResource();

    protected abstract void init();

    public void dismissNoAnimation() {
        dismiss();
    }
}
