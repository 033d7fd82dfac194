package com.xm.ark.base.utils.thread;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the ad SDK (not rebuilt here): runs work on the main thread. */
public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void runInUIThread(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void runInUIThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
