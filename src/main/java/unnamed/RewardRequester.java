/*
 * Posts to the guide reward path with no body and passes the answer's data object, of any type, to
 * the caller's IResponse.
 */
package unnamed;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;

/** Asks for the new-user reward; the server grants it once a user. */
public final class RewardRequester {
    private RewardRequester() {
    }

    public static void request(IResponse response) {
        // The null body is handed to NetworkClient as is; the raw IResponse is cast to
        // IResponse<Object> without a check.
        NetworkClient.post("/guide/reward", null, answer -> answer.getJSONObject("data"), (IResponse<Object>) response);
    }
}
