/*
 * Callback that the presenter calls when a reward request finishes, on both success and failure.
 */
package com.renrilin.stepaward.module.dialog.guide.show;

public interface RewardListener {
    /**
     * 领取完成回调
     */
    void onRewardFinished();
}
