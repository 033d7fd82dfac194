/*
 * Sends the chosen token and openid through AccountApi.selectDevice. On success it stores the
 * returned user token, makes it the network token, announces the login on the EventBus and tells
 * the view. On failure it passes the message on.
 */
package com.renrilin.stepaward.module.login;

import android.content.Context;

import com.blizzard.tool.network.NetworkConfig;
import com.blizzard.tool.network.response.IResponse;
import com.renrilin.stepaward.business.event.EventMessage;
import com.renrilin.stepaward.business.net.bean.account.LoginResultBean;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.BasePresenter;
import unnamed.SelectDeviceView;
import unnamed.UserCache;

/** Logs in with the account the user chose among its devices. */
public class SelectDevicePresenter extends BasePresenter<SelectDeviceView> {
    public SelectDevicePresenter(Context context, SelectDeviceView view) {
        super(context, view);
    }

    public void selectDevice(String token, String wxOpenid) {
        AccountApi.selectDevice(token, wxOpenid, new IResponse<String>() {
            @Override
            public void onSuccess(String userToken) {
                // Cached and set on NetworkConfig before the event is posted, so anything reacting
                // to the event already finds the new token.
                UserCache.save(userToken, wxOpenid);
                NetworkConfig.setToken(userToken);
                // Posts an EventMessage with code 3 carrying a LoginResultBean built from the new
                // token.
                EventBus.getDefault().post(new EventMessage(3, new LoginResultBean(userToken)));
                mView.onSelectSuccess();
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's message goes to the view unchanged.
                mView.onSelectFailed(msg);
            }
        });
    }
}
