package com.renrilin.stepaward.module.dialog.guide.start;

import unnamed.NoArgFunction;

/** Runs the dialog's reward flow when the countdown is over. */
public final class ErrorCallback implements NoArgFunction {
    public final GuideRewardStartDialog dialog;

    public ErrorCallback(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return this.dialog.onFlowRequested();
    }
}
