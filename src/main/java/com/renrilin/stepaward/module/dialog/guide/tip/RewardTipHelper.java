/*
 * A thin wrapper over the shared VideoTipManager. show passes the tip text and icon from the app's
 * resources, and dismiss hides the tip.
 */
package com.renrilin.stepaward.module.dialog.guide.tip;

import com.renrilin.stepaward.R;
import com.blizzard.tool.utils.AppUtils;

import unnamed.VideoTipManager;

/** The new-user reward's tip over the playing video. */
public final class RewardTipHelper {
    private RewardTipHelper() {
    }

    public static void show() {
        VideoTipManager.getInstance().showTip(AppUtils.getAppContext().getString(R.string.reward_video_tip),
                R.mipmap.icon_huyi_video_tip_redpacket);
    }

    public static void dismiss() {
        VideoTipManager.getInstance().hideTip();
    }
}
