/*
 * Registered at the ARouter path /app/service. Only the two-argument init does any work: it copies
 * the token held by UserCache into NetworkConfig.
 */
package com.book.step.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blizzard.tool.network.NetworkConfig;

import unnamed.AppService;
import unnamed.UserCache;

/** The app's AppService: at start it hands the kept user's token to the network settings. */
@Route(path = "/app/service")
public class AppServiceImpl implements AppService {
    /**
     * Does nothing, so the token is set only when the other overload runs.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void init(Application application, boolean newUI) {
        NetworkConfig.setToken(UserCache.getToken());
    }
}
