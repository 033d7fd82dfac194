/*
 * Reads a device id from the "device" preferences, drawing a random UUID and storing it on first
 * use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blizzard.tool.utils.AppUtils;

import java.util.UUID;

/** The device's id: drawn once and kept in prefs. */
public final class DeviceUtils {
    private static final String KEY = "device_id";

    private DeviceUtils() {
    }

    public static String getDeviceId() {
        SharedPreferences prefs = AppUtils.getAppContext().getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the next call reads the same id.
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
