/*
 * Shows the splash layout and passes the stored consent to LaunchAdAgreeAction. With consent,
 * onAgreeAction invokes LaunchAdStartAction and loads the splash AdWorker into
 * fl_splash_container. A shown ad starts a three-second timer that runs toMain; a failed load or
 * show invokes LaunchAdFlagAction with false. onFlagAction clears the launch flag and opens
 * MainActivity, and onDestroy drops the timer and the ad.
 */
package com.renrilin.stepaward.module.lauch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.MainHandler;

/** The splash-ad page: shows the splash ad for a while, then the main screen. */
public class LaunchAdActivity extends Activity {
    static final String SPLASH_AD_ID = "splash";
    /**
     * Milliseconds from the ad being shown to toMain running.
     */
    static final long SPLASH_MILLIS = 3000;

    private AdWorker splashAd;
    /**
     * Held in a field so onDestroy can remove this same Runnable from MainHandler.
     */
    private final Runnable toMain = () -> new LaunchAdFlagAction(this, true).invoke();

    /** The init that waits for consent. */
    public static void startDeferredInit() {
        // Passes straight to LaunchActivity.startDeferredInit.
        LaunchActivity.startDeferredInit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
        new LaunchAdAgreeAction(this, LaunchActivity.isAgreed()).invoke();
    }

    /** Consent given: the deferred init, then the splash ad; without it, no ad. */
    public void onAgreeAction(boolean agreed) {
        if (!agreed) {
            // Without consent no ad is built, and the page goes on with adShown false.
            onFlagAction(false);
            return;
        }
        LaunchAdStartAction.INSTANCE.invoke();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(findViewById(R.id.fl_splash_container));
        splashAd = new AdWorker(this, new SceneAdRequest(SPLASH_AD_ID), params, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                splashAd.show(LaunchAdActivity.this);
            }

            @Override
            public void onAdShowed() {
                // The timer starts on show, not on load, so the three seconds count from when the
                // ad is on screen.
                MainHandler.postDelayed(toMain, SPLASH_MILLIS);
            }

            @Override
            public void onAdFailed(String msg) {
                new LaunchAdFlagAction(LaunchAdActivity.this, false).invoke();
            }

            @Override
            public void onAdShowFailed() {
                new LaunchAdFlagAction(LaunchAdActivity.this, false).invoke();
            }
        });
        splashAd.load();
    }

    /** The splash is over, shown or not: on to the main screen. */
    public void onFlagAction(boolean adShown) {
        // Once finish() has been called, a later call returns here and opens no second
        // MainActivity.
        if (isFinishing()) {
            return;
        }
        LaunchState.INSTANCE.setLaunching(false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, a timer still pending when the page goes would run toMain.
        MainHandler.removeCallbacks(toMain);
        // splashAd stays null when consent was missing.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }
}
