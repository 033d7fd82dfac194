package com.noah.tool.launch;

import android.app.Application;

import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

/**
 * Stand-in for the launch library: the steps an app's start runs, in order. start() runs the core
 * init, hands the ad params to the ad SDK and completes; the deferred init runs once, after consent.
 */
public abstract class LaunchInitializer {
    private static LaunchInitializer started;
    private boolean deferredDone;

    public void start(Application application) {
        started = this;
        initCore(application);
        AdCoreManager.init(createAdParams(application));
        onInitComplete(application, false);
    }

    /** Runs the started initializer's deferred init, once; the app calls it after consent. */
    public static void startDeferred(Application application) {
        if (started != null && !started.deferredDone) {
            started.initDeferred(application);
        }
    }

    public void initCore(Application application) {
    }

    public void initDeferred(Application application) {
        deferredDone = true;
    }

    public void onInitComplete(Application application, boolean newUI) {
    }

    public abstract SceneAdParams createAdParams(Application application);
}
