/*
 * Adapts GuideRewardStartDialog.onFlowRequested to NoArgFunction, the shape ConfigLoader.load
 * takes for its flow step. It returns whatever the dialog returns.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import unnamed.NoArgFunction;

/** Runs the dialog's reward flow when the countdown is over. */
public final class RewardFlowCallback implements NoArgFunction {
    public final GuideRewardStartDialog dialog;

    public RewardFlowCallback(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        return this.dialog.onFlowRequested();
    }
}
