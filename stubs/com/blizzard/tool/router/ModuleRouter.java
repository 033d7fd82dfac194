package com.blizzard.tool.router;

import com.blizzard.tool.utils.AppUtils;

/** Stand-in for the maker's tool library (a small working replacement): the main module's service, answering from the app's settings. */
public final class ModuleRouter {
    private static final ModuleRouter INSTANCE = new ModuleRouter();
    private final MainService mainService = new MainService();

    private ModuleRouter() {
    }

    public static ModuleRouter getInstance() {
        return INSTANCE;
    }

    public MainService getMainService() {
        return mainService;
    }

    public static final class MainService {
        public boolean canInterceptClick() {
            return Boolean.parseBoolean(AppUtils.getSetting("intercept_click"));
        }

        public String getSignPrivateKey() {
            return AppUtils.getSetting("sign_private_key");
        }

        public String getEncryptRsaPublicKey() {
            return AppUtils.getSetting("encrypt_rsa_public_key");
        }
    }
}
