/*
 * Registers at the ARouter path /ecpm/adCallback and turns each EcpmAdCallback call into an
 * AdCoreHelper.sendEvent. Each event has a fixed name and a JSON string holding the ad id, plus
 * the ecpm for a load only.
 */
package com.solrivex.web.handle.ecpm.model;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.core.AdCoreHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EcpmAdCallback;

/** The app's EcpmAdCallback: hands each step of the ecpm page's ad to the web page as JSON. */
@Route(path = "/ecpm/adCallback")
public class EcpmAdReporter implements EcpmAdCallback {
    /**
     * init is empty; the provider sets nothing up.
     */
    @Override
    public void init(Context context) {
    }

    /**
     * Example: onAdLoaded("a1", 12.5) sends "EcpmAdLoaded" with {"adId":"a1","ecpm":12.5}, while
     * onAdClicked("a1") sends only {"adId":"a1"}.
     */
    private static void send(String event, String adId, Double ecpm) {
        try {
            JSONObject data = new JSONObject().put("adId", adId);
            // A null ecpm leaves the key out rather than writing null.
            if (ecpm != null) {
                data.put("ecpm", ecpm);
            }
            AdCoreHelper.sendEvent(event, data.toString());
        } catch (JSONException e) {
            // org.json rejects NaN and infinite doubles with JSONException, so such an ecpm ends
            // here as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onAdLoaded(String adId, double ecpm) {
        send("EcpmAdLoaded", adId, ecpm);
    }

    @Override
    public void onAdClicked(String adId) {
        send("EcpmAdClicked", adId, null);
    }

    @Override
    public void onVideoFinish(String adId) {
        send("EcpmVideoFinish", adId, null);
    }

    @Override
    public void onAdClosed(String adId) {
        send("EcpmAdClosed", adId, null);
    }
}
