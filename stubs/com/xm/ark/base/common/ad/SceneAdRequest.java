package com.xm.ark.base.common.ad;

/** Stand-in for the ad SDK (not rebuilt here): the ad position asked for. */
public class SceneAdRequest {
    private final String adId;

    public SceneAdRequest(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }
}
