package com.xm.ark.statistics;

import android.content.Context;

import com.xm.ark.adcore.core.AdLog;

import java.util.Map;

/** Stand-in for the ad SDK (not rebuilt here): the SDK's statistics; every event goes to the log. */
public final class StatisticsManager {
    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private StatisticsManager() {
    }

    public static StatisticsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void report(String title, String event, String value) {
        AdLog.log("stat " + title + " " + event + " " + value);
    }

    public void report(String event, Map<String, String> values) {
        AdLog.log("stat " + event + " " + values);
    }
}
