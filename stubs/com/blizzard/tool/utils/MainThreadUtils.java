package com.blizzard.tool.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's tool library (a small working replacement): runs work on the main thread; HandlerUtils and ThreadUtils use it too. */
public final class MainThreadUtils {
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }
}
