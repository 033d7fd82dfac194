/*
 * Process-wide static counters that start at zero on each launch and are not saved. recordStop
 * also keeps the class name of the activity that stopped.
 */
package com.renrilin.stepaward.module.appQuit;

import android.app.Activity;

/** Counts the app's trips to the background and back, and where each left from. */
public final class AppQuitUtils {
    public static int stopCount;
    public static int returnCount;
    public static String lastStopped;

    private AppQuitUtils() {
    }

    public static void recordStop(Activity activity) {
        stopCount++;
        lastStopped = activity.getLocalClassName();
    }

    public static void recordReturn(Activity activity) {
        returnCount++;
    }
}
