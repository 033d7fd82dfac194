package com.xm.ark.adcore.core;

/** Stand-in for the ad SDK (not rebuilt here): keeps the init params and the user token. */
public final class AdCoreManager {
    private static SceneAdParams params;
    private static String userToken = "";

    private AdCoreManager() {
    }

    public static void init(SceneAdParams adParams) {
        params = adParams;
        AdLog.log("init");
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static void setUserToken(String token) {
        userToken = token;
        AdLog.log("userToken " + token);
    }

    public static String getUserToken() {
        return userToken;
    }
}
