package com.renrilin.stepaward.module.mineSetting;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.renrilin.stepaward.business.event.EventMessage;
import com.blizzard.tool.network.NetworkConfig;
import com.blizzard.tool.network.response.IResponse;
import com.book.step.StringDecryptor;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountApi;
import unnamed.BasePresenter;
import unnamed.UserCache;

public class MineSettingPresenter extends BasePresenter<MineSettingView> {
    protected MineSettingPresenter(Context context, MineSettingView view) {
        super(context, view);
    }

    @Override
    public void destroy() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void logout() {
        AccountApi.logout(new IResponse<Object>() {
            @Override
            public void onSuccess(Object data) {
                if (isDestory) {
                    return;
                }
                if (mView != null) {
                    UserCache.clear();
                    NetworkConfig.setToken("");

                    EventBus.getDefault().post(new EventMessage(4));
                    mView.onLogoutSuccess();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onFailure(String code, String error) {
                if (isDestory) {
                    return;
                }
                if (mView != null) {
                    mView.onLogoutError(TextUtils.isEmpty(error) ? StringDecryptor.decrypt("") : error);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void resume() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void pause() {
        for (int i = 0; i < 10; i++) {}
    }
}
