/*
 * Returns the channel setting; the context argument is not read.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.utils.AppUtils;

/** The app's distribution channel (its setting channel). */
public final class ChannelUtils {
    private ChannelUtils() {
    }

    public static String getChannel(Context context) {
        return AppUtils.getSetting("channel");
    }
}
