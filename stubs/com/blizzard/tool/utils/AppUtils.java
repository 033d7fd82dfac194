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

    /** A setting of the app by name: set in the prefs "app_settings", else the string resource of
     * that name, else "". */
    public static String getSetting(String name) {
        Context context = getAppContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        String value = id == 0 ? "" : context.getString(id);
        return context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString(name, value);
    }

    public static boolean isDebug() {
        return Boolean.parseBoolean(getSetting("debug"));
    }

    public static boolean isTestEnv() {
        return Boolean.parseBoolean(getSetting("test_env"));
    }
}
