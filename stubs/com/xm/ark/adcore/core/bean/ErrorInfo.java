package com.xm.ark.adcore.core.bean;

/** Stand-in for the ad SDK (not rebuilt here): an ad error. */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
