package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.adcore.core.AdLog;

import java.util.Map;

/** Stand-in for the ad SDK (not rebuilt here): the SDK's statistics (obfuscated names); every event goes to the log. */
public final class oo0O0O0o {
    private static final oo0O0O0o INSTANCE = new oo0O0O0o();

    private oo0O0O0o() {
    }

    public static oo0O0O0o oo00OoOo(Context context) {
        return INSTANCE;
    }

    public void ooOoo0OO(String title, String event, String value) {
        AdLog.log("stat " + title + " " + event + " " + value);
    }

    public void oOO00OOo(String event, Map<String, String> values) {
        AdLog.log("stat " + event + " " + values);
    }
}
