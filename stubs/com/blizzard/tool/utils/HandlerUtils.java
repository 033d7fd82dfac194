package com.blizzard.tool.utils;

/** Stand-in for the maker's tool library (a small working replacement): delayed work on the main thread. */
public final class HandlerUtils {
    private HandlerUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MainThreadUtils.postDelayed(runnable, delayMillis);
    }
}
