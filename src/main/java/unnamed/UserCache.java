/*
 * Keeps the token and openid in the app context's private user preferences file: save writes both
 * in one edit, each getter reads one of them, and clear empties the whole file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.blizzard.tool.utils.AppUtils;

/** The logged-in user, kept in prefs: its token and openid. */
public final class UserCache {
    private static final String TOKEN = "token";
    private static final String OPENID = "openid";

    private UserCache() {
    }

    /**
     * The preferences are looked up on every call instead of being kept in a field, so the app
     * context has to be set up before any method here runs.
     */
    private static SharedPreferences prefs() {
        return AppUtils.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static void save(String token, String openid) {
        prefs().edit().putString(TOKEN, token).putString(OPENID, openid).apply();
    }

    public static String getToken() {
        // Gives an empty string, not null, when no token is stored, for example after clear.
        return prefs().getString(TOKEN, "");
    }

    public static String getOpenid() {
        return prefs().getString(OPENID, "");
    }

    public static void clear() {
        // clear removes every key in the user file, not just the two that this class writes.
        prefs().edit().clear().apply();
    }
}
