package com.blizzard.tool.utils;

/** Stand-in for the maker's tool library (a small working replacement): work on the main thread. */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    public static void runInUIThread(Runnable runnable) {
        MainThreadUtils.MAIN.post(runnable);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        MainThreadUtils.postDelayed(runnable, delayMillis);
    }

    public static void removeFromUIThread(Runnable runnable) {
        MainThreadUtils.removeCallbacks(runnable);
    }
}
