/*
 * Plain bean whose four fields are set one by one and read back through getters; code is 0 before
 * setCode is called, the same as a signed result.
 */
package com.solrivex.web.handle.ecpm.model;

/** What the ecpm pages post to the web page as AppReturnEcpm: a code (0 signed, 1 server time failed, 2 load failed, 3 show failed, 4 same signature again), its message, the ecpm and the signed report. */
public class EcpmCallbackBean {
    private int code;
    /**
     * null until setError_message runs; ecpm starts at 0.
     */
    private String error_message;
    private double ecpm;
    /**
     * Starts as an empty string, so a report without a signature carries "" rather than null.
     */
    private String signE = "";

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public String getSignE() {
        return signE;
    }

    public void setSignE(String signE) {
        this.signE = signE;
    }
}
