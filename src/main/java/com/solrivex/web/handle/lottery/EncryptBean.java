/*
 * Plain bean of ad id, source id and server time, set and read field by field. It shares its
 * simple name with the ecpm package's EncryptBean, so an import must name the right package.
 */
package com.solrivex.web.handle.lottery;

/** What a lottery code signs: the ad, its source and the server time. */
public class EncryptBean {
    private String adId;
    private String sourceId;
    /**
     * Boxed, so null until setTimestamp is called.
     */
    private Long timestamp;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
