package com.xm.ark.adcore.core;

import android.util.Log;

/** Stand-in for the ad SDK (not rebuilt here): everything the stand-in does or is told is logged under one tag. */
public final class AdLog {
    public static final String TAG = "AdStandIn";

    private AdLog() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }
}
