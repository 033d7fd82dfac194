package com.rn.io.utils;

import com.blankj.utilcode.util.Utils;

/** Stand-in for an outside library's preference helper: SharedPreferences. */
public final class SpHelper {
    private static final String NAME = "sp_helper";

    private SpHelper() {
    }

    public static void putBoolean(String key, boolean value) {
        Utils.getApp().getSharedPreferences(NAME, 0).edit().putBoolean(key, value).apply();
    }
}
