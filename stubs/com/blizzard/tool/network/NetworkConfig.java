package com.blizzard.tool.network;

import com.blizzard.tool.utils.AppUtils;

/** Stand-in for the maker's tool library (a small working replacement): the server address (the app's setting server_host unless set) and the user's token. */
public final class NetworkConfig {
    private static String host;
    private static String token = "";

    private NetworkConfig() {
    }

    public static String getHost() {
        return host != null ? host : AppUtils.getSetting("server_host");
    }

    public static void setHost(String serverHost) {
        host = serverHost;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String userToken) {
        token = userToken == null ? "" : userToken;
    }
}
