package com.rn.io.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/** Stand-in for an outside library's preference helper: SharedPreferences. */
public final class SpHelper {
    private static final String NAME = "sp_helper";

    private SpHelper() {
    }

    public static void putBoolean(String key, boolean value) {
        Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
