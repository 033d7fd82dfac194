package com.xm.ark.adcore.core;

import android.content.Context;

/** Stand-in for the ad SDK (not rebuilt here): the SDK's web page launcher; it only logs the url. */
public final class UrlLauncher {
    private UrlLauncher() {
    }

    public static void open(Context context, String url) {
        AdLog.log("url " + url);
    }
}
