/*
 * Plain bean of a result code, its message and the signed code, filled through setters; code
 * starts at 0 and error_message at null.
 */
package com.solrivex.web.handle.lottery;

/** What the lottery page posts to the web page as AppReturnLotteryCode: a code, its message and the signed lottery code. */
public class LotteryCallbackBean {
    private int code;
    private String error_message;
    /**
     * Starts as "", so a result without a code carries an empty string, not null.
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

    public String getSignE() {
        return signE;
    }

    public void setSignE(String signE) {
        this.signE = signE;
    }
}
