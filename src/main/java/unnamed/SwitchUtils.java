/*
 * Reads the preload_enabled setting through AppUtils.getSetting; Boolean.parseBoolean gives true
 * only for the text true in any letter case, and false for null or any other text.
 */
package unnamed;

import com.blizzard.tool.utils.AppUtils;

/** The app's switches, from its settings. */
public final class SwitchUtils {
    private SwitchUtils() {
    }

    public static boolean isPreloadEnabled() {
        return Boolean.parseBoolean(AppUtils.getSetting("preload_enabled"));
    }
}
