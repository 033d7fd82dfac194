package com.xm.ark.adcore.core;

/** Stand-in for the ad SDK (not rebuilt here): events for the web page go to the log. */
public final class WebEventNotifier {
    private WebEventNotifier() {
    }

    public static void postEvent(String name, String data) {
        AdCoreHelper.sendEvent(name, data);
    }
}
