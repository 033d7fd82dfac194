package com.blizzard.tool.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blizzard.tool.utils.AppUtils;

import unnamed.EcpmAdCallback;

/** Stand-in for the maker's tool library (a small working replacement): the sdk and app-info services, answering from the app's settings;
 * the ad callback is the app's own, found by ARouter. */
public final class RouteServiceManager {
    private static final RouteServiceManager INSTANCE = new RouteServiceManager();
    private final SdkService sdkService = new SdkService();
    private final AppInfoService appInfoService = new AppInfoService();

    private RouteServiceManager() {
    }

    public static RouteServiceManager getInstance() {
        return INSTANCE;
    }

    public SdkService getSdkService() {
        return sdkService;
    }

    public AppInfoService getAppInfoService() {
        return appInfoService;
    }

    public static final class SdkService {
        public boolean isVideoTipEnabled() {
            return Boolean.parseBoolean(AppUtils.getSetting("video_tip_enabled"));
        }

        public EcpmAdCallback getAdCallback() {
            return ARouter.getInstance().navigation(EcpmAdCallback.class);
        }

        public String getEncryptKey() {
            return AppUtils.getSetting("encrypt_key");
        }

        public String getEncryptIv() {
            return AppUtils.getSetting("encrypt_iv");
        }
    }

    public static final class AppInfoService {
        public String getPrdId() {
            return AppUtils.getSetting("prd_id");
        }
    }
}
