/*
 * A single callback, given the loaded user info or null when the request failed.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import com.renrilin.stepaward.business.net.bean.account.UserInfo;

/** The new-user start dialog, as its presenter sees it. */
public interface GuideRewardStartView {
    void onUserInfoLoaded(UserInfo userInfo);
}
