package com.blizzard.tool.utils;

/** Stand-in for the maker's tool library (a small working replacement): whether the app runs as a debug build (its setting debug). */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebug() {
        return AppUtils.isDebug();
    }
}
