/*
 * Static helpers that post the red-packet rain's two requests and parse their answers into
 * RespAwardInfo and RespDouble.
 */
package unnamed;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;
import com.renrilin.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.renrilin.stepaward.module.redpacket_rain.model.bean.RespDouble;

import org.json.JSONObject;

/** The red-packet rain's award and its double. */
public final class AwardApi {
    private AwardApi() {
    }

    public static void requestRainAward(int clickCount, IResponse<RespAwardInfo> response) {
        JSONObject body = new JSONObject();
        try {
            // clickCount is sent as given; no range is checked.
            body.put("clickCount", clickCount);
        } catch (Exception ignored) {
        }
        NetworkClient.post("/rain/award", body, answer -> {
            JSONObject data = answer.getJSONObject("data");
            // data.multiple and data.coin are both read as ints from the same data object.
            return new RespAwardInfo(data.getInt("multiple"), data.getInt("coin"));
        }, response);
    }

    public static void requestDouble(IResponse<RespDouble> response) {
        // Posted with no body; only data.coin is read.
        NetworkClient.post("/rain/double", null, answer -> new RespDouble(answer.getJSONObject("data").getInt("coin")), response);
    }
}
