/*
 * Holds one instance whose init creates the app's notification channel, named after the
 * application label, at default importance.
 */
package com.renrilin.stepaward.module.notify;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's notifications: its channel is made at the deferred init. */
public final class NotifyManager {
    public static final NotifyManager INSTANCE = new NotifyManager();
    public static final String CHANNEL_ID = "step_award";

    private NotifyManager() {
    }

    public void init(Application application) {
        // getSystemService(Class) needs API 23, and NotificationChannel needs API 26.
        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists adds no second one, so repeated init calls
        // still leave one step_award channel.
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                application.getString(application.getApplicationInfo().labelRes), NotificationManager.IMPORTANCE_DEFAULT));
    }
}
