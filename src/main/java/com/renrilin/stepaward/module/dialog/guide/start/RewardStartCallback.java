/*
 * Adapts the dialog's onRewardStart to the no-argument function interface that ConfigLoader
 * receives.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import unnamed.NoArgFunction;

public final class RewardStartCallback implements NoArgFunction {
    public final GuideRewardStartDialog dialog;

    public RewardStartCallback(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Invoking it shows the reward background and countdown, and returns the handler's result.
        return this.dialog.onRewardStart();
    }
}
