/*
 * Reads the reviewing setting and turns it into a boolean and a 0/1 state.
 */
package unnamed;

import com.blizzard.tool.utils.AppUtils;

/** The app's state: 1 while the app is under store review (its setting reviewing), else 0. */
public final class AppState {
    private AppState() {
    }

    public static boolean isReviewing() {
        // parseBoolean is true only for "true" in any letter case; null or any other text gives
        // false, so getState gives 0.
        return Boolean.parseBoolean(AppUtils.getSetting("reviewing"));
    }

    public static int getState() {
        return isReviewing() ? 1 : 0;
    }
}
