/*
 * Every overload ends in track, which passes the event name and a properties JSONObject to
 * SensorsDataAPI's shared instance.
 */
package unnamed;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/** Hands each of the app's events to the SensorsData SDK. */
public final class EventReporter {
    private EventReporter() {
    }

    public static void track(String event, JSONObject properties) {
        SensorsDataAPI.sharedInstance().track(event, properties);
    }

    public static void report(String event) {
        // Sends an empty properties object rather than null.
        track(event, new JSONObject());
    }

    public static void report(String event, JSONObject properties) {
        track(event, properties);
    }

    public static void report(String event, String value) {
        JSONObject properties = new JSONObject();
        try {
            // Example: reportClick("Sign") tracks "click" with {"value":"Sign"}.
            properties.put("value", value);
        } catch (JSONException ignored) {
        }
        track(event, properties);
    }

    /**
     * The reportEvent overloads act exactly as the matching report overloads.
     */
    public static void reportEvent(String event) {
        report(event);
    }

    public static void reportEvent(String event, String value) {
        report(event, value);
    }

    public static void reportClick(String title) {
        report("click", title);
    }
}
