package com.blizzard.tool.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the maker's tool library (a small working replacement): the app's context and its settings (string resources in res/values/settings.xml). */
public final class AppUtils {
    private AppUtils() {
    }

    public static Context getAppContext() {
        return Utils.getApp();
    }

    /** A setting of the app by its resource name, "" when the app has none of that name. */
    public static String getSetting(String name) {
        Context context = getAppContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    public static boolean isDebug() {
        return Boolean.parseBoolean(getSetting("debug"));
    }

    public static boolean isTestEnv() {
        return Boolean.parseBoolean(getSetting("test_env"));
    }
}
