/*
 * Stores one boolean under the key rewarded in the app context's private reward_state preferences
 * file; this class only writes it and has no getter.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.utils.AppUtils;

/** Whether the user has been through the new-user reward, kept in prefs. */
public final class RewardStateManager {
    private RewardStateManager() {
    }

    public static void setRewarded(boolean rewarded) {
        // apply writes to disk in the background, but later reads of the same preferences file see
        // the new value at once.
        AppUtils.getAppContext().getSharedPreferences("reward_state", Context.MODE_PRIVATE).edit().putBoolean("rewarded", rewarded).apply();
    }
}
