/*
 * Each call opens the private guide_reward preferences through the app context and reads or writes
 * one key. Writes use apply, so they go to disk in the background while readers in the same
 * process see the new value at once.
 */
package com.renrilin.stepaward.module.dialog.guide;

import com.blizzard.tool.utils.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;

/** The new-user guide's state, kept in prefs. */
public final class GuideRewardUtils {
    private static final String FINISH_GUIDE = "finish_guide";
    private static final String WATCHED_AD = "watched_new_user_ad";
    private static final String BACK_COUNT = "back_to_app_count";

    private GuideRewardUtils() {
    }

    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences("guide_reward", Context.MODE_PRIVATE);
    }

    public static boolean isFinishGuide() {
        return prefs().getBoolean(FINISH_GUIDE, false);
    }

    public static void setIsFinishGuide(boolean finished) {
        prefs().edit().putBoolean(FINISH_GUIDE, finished).apply();
    }

    public static boolean isWatchedNewUserAd() {
        return prefs().getBoolean(WATCHED_AD, false);
    }

    public static void setWatchedNewUserAd(boolean watched) {
        prefs().edit().putBoolean(WATCHED_AD, watched).apply();
    }

    /** The user came back to the app after the guide: counted. */
    public static void backToApp() {
        // A read-then-write increment: a stored 2 becomes 3, and the first call starts from the
        // default of 0.
        prefs().edit().putInt(BACK_COUNT, prefs().getInt(BACK_COUNT, 0) + 1).apply();
    }
}
