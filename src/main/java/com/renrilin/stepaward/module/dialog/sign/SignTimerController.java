/*
 * Keeps one instance over the app's private "sign_timer" preferences and lets callers record a
 * manual flag together with the moment it was set. getInstance must be called before any write.
 */
package com.renrilin.stepaward.module.dialog.sign;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the user opened the sign page by hand since the last automatic one, kept in prefs. */
public final class SignTimerController {
    private static SignTimerController instance;
    private final SharedPreferences prefs;

    private SignTimerController(Context context) {
        // The application context is kept, so the singleton never holds an activity; a context
        // passed to later getInstance calls is ignored.
        prefs = context.getApplicationContext().getSharedPreferences("sign_timer", Context.MODE_PRIVATE);
    }

    public static synchronized SignTimerController getInstance(Context context) {
        if (instance == null) {
            instance = new SignTimerController(context);
        }
        return instance;
    }

    public void refreshManualTag(boolean manual) {
        // Flag and time go in one edit, so they are always written together.
        prefs.edit().putBoolean("manual", manual).putLong("manual_at", System.currentTimeMillis()).apply();
    }
}
