/*
 * Callback the presenter fires when a video reward request finishes.
 */
package com.renrilin.stepaward.module.dialog.videoReward;

import com.renrilin.stepaward.base.activity.BaseView;

public interface VideoRewardView extends BaseView {
    void onRewardReady();
}
