/*
 * Forwards a finished flag to GuideRewardUtils.setIsFinishGuide, so callers can set the guide
 * state with one static call.
 */
package unnamed;

import com.renrilin.stepaward.module.dialog.guide.GuideRewardUtils;

/** Marks the new-user guide finished or not. */
public final class GuideRewardSetter {
    private GuideRewardSetter() {
    }

    public static void apply(boolean finished) {
        GuideRewardUtils.setIsFinishGuide(finished);
    }
}
