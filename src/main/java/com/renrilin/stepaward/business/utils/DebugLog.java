/*
 * Sends every message at debug level through android.util.Log under the caller's tag.
 */
package com.renrilin.stepaward.business.utils;

import android.util.Log;

/** The app's debug log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
