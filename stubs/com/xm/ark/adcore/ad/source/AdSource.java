package com.xm.ark.adcore.ad.source;

/** Stand-in for the ad SDK (not rebuilt here): an ad network, known by its name. */
public class AdSource {
    private final String sourceType;

    public AdSource(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }
}
