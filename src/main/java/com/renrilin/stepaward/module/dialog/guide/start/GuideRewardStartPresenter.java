/*
 * start requests the user info and builds a UserInfo holding only the coin count from data.coin,
 * then passes it to the view. A failure passes null instead, so onUserInfoLoaded must cope with
 * null.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import android.content.Context;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;
import com.renrilin.stepaward.business.net.bean.account.UserInfo;

import unnamed.BasePresenter;

/** Loads the user's coins for the new-user start dialog. */
public class GuideRewardStartPresenter extends BasePresenter<GuideRewardStartView> {
    public GuideRewardStartPresenter(Context context, GuideRewardStartView view) {
        super(context, view);
    }

    public void start() {
        NetworkClient.post("/user/info", null, answer -> {
            UserInfo info = new UserInfo();
            info.setCoin(answer.getJSONObject("data").getInt("coin"));
            return info;
        }, new IResponse<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                // Skips the view once the presenter is destroyed or has no view, because the reply
                // may arrive after the dialog is gone.
                if (!isDestroyed && mView != null) {
                    mView.onUserInfoLoaded(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!isDestroyed && mView != null) {
                    mView.onUserInfoLoaded(null);
                }
            }
        });
    }
}
