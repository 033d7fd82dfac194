/*
 * A single process-wide instance holds a list that callers fill and empty by hand. getActivities
 * returns a fresh copy, so a caller can iterate it while others add or remove.
 */
package com.renrilin.stepaward.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The app's open activities, and whether the app is in the background. */
public final class AppActivityManager {
    public static boolean isBackground;
    private static final AppActivityManager INSTANCE = new AppActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        // Removes the first equal entry. An activity not in the list leaves it unchanged.
        activities.remove(activity);
    }

    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }
}
