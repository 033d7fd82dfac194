/*
 * Builds a JSON body of the reward id, video id and count, posts it to the video reward path
 * through NetworkClient, and passes the response's data object to the caller's IResponse.
 */
package unnamed;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;

import org.json.JSONObject;

/** The video reward request: answers the server's JSON. */
public final class RewardApi {
    private RewardApi() {
    }

    public static void requestVideoReward(int rewardId, int videoId, int num, IResponse response) {
        JSONObject body = new JSONObject();
        // Every key is a non-null constant and every value is an int, so all three fields end up
        // in the body before it is sent.
        try {
            body.put("rewardId", rewardId).put("videoId", videoId).put("num", num);
        } catch (Exception ignored) {
        }
        // The lambda takes the data member of the answer; the unchecked cast lets a raw IResponse
        // pass as IResponse<JSONObject>.
        NetworkClient.post("/reward/video", body, answer -> answer.getJSONObject("data"), (IResponse<JSONObject>) response);
    }
}
