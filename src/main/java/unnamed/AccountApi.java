/*
 * Static helpers that post account requests through NetworkClient and parse each answer before the
 * caller's IResponse gets it.
 */
package unnamed;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/** The account requests. */
public final class AccountApi {
    private AccountApi() {
    }

    public static void logout(IResponse<Object> response) {
        // opt returns null when the answer has no data, so the response may receive null.
        NetworkClient.post("/account/logout", null, answer -> answer.opt("data"), response);
    }

    public static void selectDevice(String token, String wxOpenid, IResponse<String> response) {
        JSONObject body = new JSONObject();
        try {
            body.put("token", token).put("wxOpenid", wxOpenid);
        } catch (Exception ignored) {
        }
        // Only data.token is taken from the answer.
        NetworkClient.post("/account/selectDevice", body, answer -> answer.getJSONObject("data").getString("token"), response);
    }
}
