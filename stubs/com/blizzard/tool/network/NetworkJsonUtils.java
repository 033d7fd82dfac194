package com.blizzard.tool.network;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the maker's tool library (a small working replacement): the network settings as JSON. */
public final class NetworkJsonUtils {
    private NetworkJsonUtils() {
    }

    public static String readJson(Application application) {
        try {
            return new JSONObject().put("host", NetworkConfig.getHost()).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
