/*
 * Plain bean carrying the ad id, the source id, the ecpm, whether the ecpm was obtained, and the
 * server time, each set and read on its own.
 */
package com.solrivex.web.handle.ecpm.model;

/** What an ecpm report signs: the ad, its source, its ecpm and the server time. */
public class EncryptBean {
    private String adId;
    private String sourceId;
    private double ecpm;
    /**
     * false until setEcpmSuccess(true) is called.
     */
    private boolean ecpmSuccess;
    /**
     * A boxed Long, so it stays null until set, unlike ecpm, which starts at 0.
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

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public boolean isEcpmSuccess() {
        return ecpmSuccess;
    }

    public void setEcpmSuccess(boolean ecpmSuccess) {
        this.ecpmSuccess = ecpmSuccess;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
