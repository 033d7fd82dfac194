/*
 * Adapts GuideRewardStartDialog.onCountdownTick to the Function1 shape that ConfigLoader.load
 * takes as its tick. It passes each seconds-left value straight through and returns the dialog's
 * Unit.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs the dialog's countdown tick with the seconds left. */
public final class CountdownTickCallback implements Function1<Integer, Unit> {
    public final GuideRewardStartDialog dialog;

    public CountdownTickCallback(GuideRewardStartDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke(Integer secondsLeft) {
        return this.dialog.onCountdownTick(secondsLeft);
    }
}
