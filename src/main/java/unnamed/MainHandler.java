/*
 * Wraps one Handler bound to the main looper, so that code on any thread can schedule a Runnable
 * there after a delay or withdraw it before it runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Delayed work on the main thread. */
public final class MainHandler {
    /**
     * Created when the class loads; Looper.getMainLooper can be called from any thread, so this
     * class may first be touched on any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this same Runnable instance; a run already in progress is not
     * stopped.
     */
    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
