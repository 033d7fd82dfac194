package com.blizzard.tool.utils;

import android.util.Log;

/** Stand-in for the maker's tool library (a small working replacement): the app's log. */
public final class LogUtils {
    private static final String TAG = "App";

    private LogUtils() {
    }

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
