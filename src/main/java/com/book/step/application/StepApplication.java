/*
 * Starts the app in a fixed order. The utilities are set up first. The route tables are then
 * registered by reflection so that ARouter.init starts with them, and AppLifecycle runs after
 * that. Last, the ActivityTracker provider is looked up through ARouter, which only works once
 * init has run. It also passes the activity lifecycle to that tracker and turns every
 * close-system-dialogs broadcast into a SystemActionEvent on EventBus.
 */
package com.book.step.application;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.business.event.SystemActionEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

import unnamed.ActivityTracker;

/**
 * The app: loads the routes made at build time into ARouter, runs the app's start through the
 * launch library, and hands the activity lifecycle to the ActivityTracker provider.
 */
public class StepApplication extends Application {
    /** The route tables RouteProcessor writes for this app, and ARouter's own. */
    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that utility calls made during the rest of startup already have the
        // application.
        Utils.init(this);
        registerRoutes();
        ARouter.init(this);
        new AppLifecycle().start(this);
        // Runs after ARouter.init. The route must resolve to an ActivityTracker, since the result
        // is cast to that type.
        ActivityTracker tracker = (ActivityTracker) ARouter.getInstance()
                .build("/activity_manager/provider/mallProviderService").navigation();
        registerActivityLifecycleCallbacks(new TrackerCallbacks(tracker));
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // getStringExtra gives null when the broadcast has no reason, and that null is
                // posted as it is.
                EventBus.getDefault().post(new SystemActionEvent(intent.getStringExtra("reason")));
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), Context.RECEIVER_EXPORTED);
    }

    /** What ARouter's build plugin does under Gradle: register the route tables before init. */
    private static void registerRoutes() {
        try {
            // register is static, so invoke takes a null receiver. setAccessible lets the call
            // through whatever the method's visibility.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
        } catch (ReflectiveOperationException e) {
            // Any failure stops the app's start, with the cause kept. That includes a missing
            // method or table, or an exception thrown inside register.
            throw new IllegalStateException("ARouter route tables", e);
        }
    }

    /** Forwards the activity lifecycle to the tracker; a start after a stop is a return to the app. */
    private static final class TrackerCallbacks implements ActivityLifecycleCallbacks {
        private final ActivityTracker tracker;
        /**
         * Counts activities that are started and not yet stopped. Android starts the next activity
         * before it stops the previous one, so moving between screens inside the app keeps this
         * above zero.
         */
        private int started;
        private boolean wasInBackground;

        TrackerCallbacks(ActivityTracker tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            tracker.trackActivityCreated(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            started++;
            // Example: leaving the app from B drops started to 0 and sets the flag. The next start
            // brings the count to 1, clears the flag and calls handleGuideRedirect once.
            if (wasInBackground) {
                wasInBackground = false;
                tracker.handleGuideRedirect(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            started--;
            // Recomputed on every stop, so only the stop that empties the count marks the app as
            // in the background.
            wasInBackground = started == 0;
            tracker.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            tracker.onActivityDestroyed(activity);
        }
    }
}
