package com.xm.ark.coin.controller;

import android.content.Context;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;

/** Stand-in for the ad SDK's coin controller: the user's coins, asked from the app's backend. */
public final class CoinController {
    private static final CoinController INSTANCE = new CoinController();

    private CoinController() {
    }

    public static CoinController getInstance(Context context) {
        return INSTANCE;
    }

    public void requestUserInfo(ICommonRequestListener<UserInfoBean> listener) {
        NetworkClient.post("/user/info", null, answer -> {
            UserInfoBean.UserCoin coin = new UserInfoBean.UserCoin();
            coin.setCoin(answer.getJSONObject("data").getInt("coin"));
            UserInfoBean bean = new UserInfoBean();
            bean.setUserCoin(coin);
            return bean;
        }, new IResponse<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean response) {
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFail(msg);
            }
        });
    }
}
