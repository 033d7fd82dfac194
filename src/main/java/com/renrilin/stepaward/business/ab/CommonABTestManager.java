/*
 * Posts the test id to the A/B endpoint. The callback is always called once, on success or on
 * failure.
 */
package com.renrilin.stepaward.business.ab;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/** The user's group in an A/B test, from the server; the default group ("") when it cannot answer. */
public final class CommonABTestManager {
    /** Gets the group's position and name. */
    public interface Callback {
        void onGroup(int position, String group);
    }

    private CommonABTestManager() {
    }

    public static void requestTestGroup(int testId, Callback callback) {
        JSONObject body = new JSONObject();
        try {
            // With a fixed key and an int value, put has nothing to reject. The catch only answers
            // the checked JSONException.
            body.put("id", testId);
        } catch (Exception ignored) {
        }
        NetworkClient.post("/ab/group", body, answer -> answer.getJSONObject("data"), new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                // optInt and optString fall back to 0 and "" when the server leaves a field out.
                // These are the same values a failure gives.
                callback.onGroup(data.optInt("position"), data.optString("group"));
            }

            @Override
            public void onFailure(String code, String msg) {
                callback.onGroup(0, "");
            }
        });
    }
}
