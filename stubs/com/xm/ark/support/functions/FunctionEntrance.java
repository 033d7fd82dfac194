package com.xm.ark.support.functions;

import android.content.Context;

import com.xm.ark.adcore.core.AdLog;

/** Stand-in for the ad SDK (not rebuilt here): the SDK's agreement and policy pages; it only logs the request. */
public final class FunctionEntrance {
    private FunctionEntrance() {
    }

    public static void launchAgreementPage(Context context) {
        AdLog.log("agreement page");
    }

    public static void launchPolicyPage(Context context) {
        AdLog.log("policy page");
    }
}
