package com.blizzard.tool.router;

import com.blizzard.tool.utils.AppUtils;

/** Stand-in for the maker's tool library (a small working replacement): the security service, answering the keys from the app's settings. */
public final class Router {
    private static final Router INSTANCE = new Router();
    private final SecurityService securityService = new SecurityService();

    private Router() {
    }

    public static Router getInstance() {
        return INSTANCE;
    }

    public SecurityService getSecurityService() {
        return securityService;
    }

    public static final class SecurityService {
        public String getPrivateKey() {
            return AppUtils.getSetting("security_private_key");
        }

        public String getAesKey() {
            return AppUtils.getSetting("aes_key");
        }
    }
}
