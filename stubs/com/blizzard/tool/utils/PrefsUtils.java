/*
 * Reads and writes one private preferences file; putInt saves asynchronously with apply.
 */
package com.blizzard.tool.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the maker's tool library (a small working replacement): the app's shared preferences. */
public final class PrefsUtils {
    private static final String NAME = "blizzard_prefs";

    private PrefsUtils() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static float getFloat(String key, float defValue) {
        return prefs().getFloat(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
