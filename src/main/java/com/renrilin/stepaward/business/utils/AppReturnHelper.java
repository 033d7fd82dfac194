/*
 * Shared static fields record when the app last stopped and when it came back. onStopped and
 * handleReturn must run in that order for the logged gap to be the time spent away.
 */
package com.renrilin.stepaward.business.utils;

import android.app.Activity;

import com.blizzard.tool.utils.LogUtils;

/** What the app knows of its last trip to the background and back. */
public final class AppReturnHelper {
    public static final String TAG = "AppReturn";
    public static boolean fromMainActivity;
    public static boolean isBackToApp;
    public static boolean fromSignPage;
    public static long stoppedAt;
    public static long returnedAt;

    private AppReturnHelper() {
    }

    public static void onStopped() {
        stoppedAt = System.currentTimeMillis();
    }

    public static void handleReturn(Activity activity) {
        returnedAt = System.currentTimeMillis();
        // Before any onStopped call, stoppedAt is 0, so the logged gap is the whole epoch time.
        LogUtils.log(TAG, "returned to " + activity.getLocalClassName() + " after "
                + (returnedAt - stoppedAt) + " ms, main " + fromMainActivity + ", sign " + fromSignPage);
    }
}
