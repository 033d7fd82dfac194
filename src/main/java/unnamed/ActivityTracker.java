/*
 * Interface fetched through ARouter. Its implementer is handed each activity at creation, stop and
 * destroy, and is asked to handle the guide redirect for an activity.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Gets the app's activity lifecycle events, as an ARouter provider. */
public interface ActivityTracker extends IProvider {
    void trackActivityCreated(Activity activity);

    void handleGuideRedirect(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
