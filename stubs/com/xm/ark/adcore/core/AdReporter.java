package com.xm.ark.adcore.core;

/** Stand-in for the ad SDK (not rebuilt here): reports go to the log. */
public final class AdReporter {
    private AdReporter() {
    }

    public static void reportEvent(int eventId, String value) {
        AdLog.log("report " + eventId + " " + value);
    }
}
