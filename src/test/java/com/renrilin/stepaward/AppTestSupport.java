/*
 * Helpers shared by the Robolectric suites. startBackend and the Backend rule run a BackendServer
 * on a free local port and point NetworkConfig at it. await runs the main looper until a condition
 * holds or a time limit passes, and open navigates with an ARouter postcard and builds the
 * activity that was started. events reads back event JSON that was logged under AdLog.TAG.
 */
package com.renrilin.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.blankj.utilcode.util.Utils;

import com.blizzard.tool.network.NetworkConfig;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import com.xm.ark.adcore.core.AdLog;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend replacement for a test and waits for the app's answers. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** A backend on a free port, the app pointed at it. */
    public static BackendServer startBackend() throws IOException {
        BackendServer server = new BackendServer();
        // Port 0 lets start pick a free port and return its number; that number goes into the
        // host, so every request the app makes reaches this server.
        NetworkConfig.setHost("http://127.0.0.1:" + server.start(0));
        return server;
    }

    /** A backend replacement started before each test and stopped after it. */
    public static class Backend extends ExternalResource {
        /**
         * Assigned in before, so it is null until the rule has started and tests read it only
         * inside test methods.
         */
        public BackendServer server;

        @Override
        protected void before() throws IOException {
            server = startBackend();
        }

        @Override
        protected void after() {
            // JUnit runs after even when the test fails, so the server is always stopped and its
            // port freed.
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds (answers come from other threads). */
    public static void await(BooleanSupplier condition) {
        await(condition, 5000);
    }

    /** As await(condition), waiting at most the given milliseconds. */
    public static void await(BooleanSupplier condition, long millis) {
        // Each round first tests the condition, then runs queued main-thread work and sleeps 5 ms
        // so answers from network threads can arrive. Once the deadline has passed it throws an
        // AssertionError, so with the default limit a condition that never holds fails after
        // roughly 5000 ms of such rounds.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // Network answers are delivered as main-looper callbacks, and idle is what runs them.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // One more idle after success runs any work queued by the same answer, such as view
        // updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a page the way the app does, by its ARouter postcard, and builds the started activity. */
    public static <T extends Activity> T open(Postcard postcard, Class<T> page) {
        // Navigating from the application context records the start in the shadow application,
        // where it is read back next.
        postcard.navigation(Utils.getApp());
        Intent intent = shadowOf(Utils.getApp()).getNextStartedActivity();
        // A postcard that led to a different activity fails here, naming the component that was
        // actually started.
        if (!page.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        // setup takes the activity through create, start and resume, so the page returned is
        // already in front.
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** The JSON of each event of this name that the app posted to its web page (the ad stand-in logs them). */
    public static List<JSONObject> events(String name) {
        List<JSONObject> events = new ArrayList<>();
        // The trailing space stops one name from matching a longer name that begins with it: the
        // prefix for sign matches "event sign {...}" but not "event signIn {...}".
        String prefix = "event " + name + " ";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AdLog.TAG)) {
            if (item.msg.startsWith(prefix)) {
                try {
                    // Everything after the prefix has to parse as one JSON object; anything else
                    // fails the test.
                    events.add(new JSONObject(item.msg.substring(prefix.length())));
                } catch (JSONException e) {
                    throw new AssertionError(e);
                }
            }
        }
        // Events come back in log order, and an empty list means none with this name were logged.
        return events;
    }
}
