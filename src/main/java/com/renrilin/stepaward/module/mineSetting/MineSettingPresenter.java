package com.renrilin.stepaward.module.mineSetting;

import android.content.Context;
import android.text.TextUtils;

import com.renrilin.stepaward.business.event.EventMessage;
import com.blizzard.tool.network.NetworkConfig;
import com.blizzard.tool.network.response.IResponse;
import com.book.step.StringDecryptor;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.BasePresenter;
import unnamed.UserCache;

/**
 * Runs the settings-screen logout through AccountApi and relays the outcome to MineSettingView.
 * Both callbacks stop if the presenter was destroyed or has no view, so a late response does
 * nothing.
 */
public class MineSettingPresenter extends BasePresenter<MineSettingView> {
    protected MineSettingPresenter(Context context, MineSettingView view) {
        super(context, view);
    }

    @Override
    public void destroy() {
    }

    public void logout() {
        AccountApi.logout(new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (isDestroyed) {
                    return;
                }
                // Local session state is cleared only while a view is attached. The user cache is
                // emptied, the network token is reset, and an EventMessage with code 4 is posted
                // on the default EventBus before the view is told.
                if (mView != null) {
                    UserCache.clear();
                    NetworkConfig.setToken("");

                    EventBus.getDefault().post(new EventMessage(4));
                    mView.onLogoutSuccess();
                    return;
                }
            }

            @Override
            public void onFailure(String code, String error) {
                if (isDestroyed) {
                    return;
                }
                if (mView != null) {
                    // An empty server error falls back to a decrypted default message.
                    mView.onLogoutError(TextUtils.isEmpty(error) ? StringDecryptor.decrypt("") : error);
                    return;
                }
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }
}
