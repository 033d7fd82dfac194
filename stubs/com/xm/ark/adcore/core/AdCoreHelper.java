package com.xm.ark.adcore.core;

/** Stand-in for the ad SDK (not rebuilt here): events for the web page and reports go to the log. */
public final class AdCoreHelper {
    private AdCoreHelper() {
    }

    public static void sendEvent(String name, String data) {
        AdLog.log("event " + name + " " + data);
    }

    public static void reportEvent(int eventId, String value) {
        AdReporter.reportEvent(eventId, value);
    }
}
