/*
 * Keeps one AdWorker per ad id in a map, loading each the first time it is asked for and holding
 * it afterwards.
 */
package unnamed;

import android.app.Activity;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashMap;
import java.util.Map;

/** Loads ads ahead of the moment they are shown, one a position. */
public final class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();
    private final Map<String, AdWorker> loaded = new HashMap<>();

    private AdPreloader() {
    }

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void preload(Activity activity, SceneAdRequest request) {
        // A second preload with the same ad id returns here, so each id loads once per process.
        if (loaded.containsKey(request.getAdId())) {
            return;
        }
        // Built on the application context, so the kept worker does not hold the activity.
        AdWorker worker = new AdWorker(activity.getApplicationContext(), request);
        loaded.put(request.getAdId(), worker);
        worker.load();
    }
}
