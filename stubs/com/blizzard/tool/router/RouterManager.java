package com.blizzard.tool.router;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.AppService;

/** Stand-in for the maker's tool library (a small working replacement): hands out the app's own AppService, found by ARouter. */
public final class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    public AppService getAppService() {
        return ARouter.getInstance().navigation(AppService.class);
    }
}
