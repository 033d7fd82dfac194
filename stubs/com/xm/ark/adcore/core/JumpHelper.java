package com.xm.ark.adcore.core;

import android.content.Context;

/** Stand-in for the ad SDK (not rebuilt here): the SDK's own page jump; it only logs the target. */
public final class JumpHelper {
    private JumpHelper() {
    }

    public static void open(Context context, String jump) {
        AdLog.log("jump " + jump);
    }
}
