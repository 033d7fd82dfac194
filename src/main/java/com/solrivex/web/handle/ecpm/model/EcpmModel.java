/*
 * Wraps two NetworkClient posts with no body; each reads one value from the answer's data object
 * and hands it to the caller's IResponse.
 */
package com.solrivex.web.handle.ecpm.model;

import android.content.Context;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;

/** The ecpm pages' requests: the server's clock and its switch of the second ad. */
public class EcpmModel {
    /**
     * The context is not kept.
     */
    public EcpmModel(Context context) {
    }

    /** The server's time, in seconds. */
    public void requestTimestamp(IResponse<Long> response) {
        NetworkClient.post("/ecpm/time", null, answer -> answer.getJSONObject("data").getLong("timestamp"), response);
    }

    public void requestServerTime(IResponse response) {
        // Passes the same response on as IResponse<Long>, so it receives the timestamp.
        requestTimestamp((IResponse<Long>) response);
    }

    /** The server's switch: true turns the second ad off. */
    public void requestSwitch(IResponse<Boolean> response) {
        // secondAdOff is read as a boolean from data.
        NetworkClient.post("/ecpm/switch", null, answer -> answer.getJSONObject("data").getBoolean("secondAdOff"), response);
    }
}
