package com.solrivex.web.handle.ecpm.model;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xm.ark.adcore.core.AdCoreHelper;

import unnamed.EcpmAdCallback;

/** The app's EcpmAdCallback: hands each step of the ecpm page's ad to the web page. */
@Route(path = "/ecpm/adCallback")
public class EcpmAdReporter implements EcpmAdCallback {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onAdLoaded(String adId, double ecpm) {
        AdCoreHelper.sendEvent("EcpmAdLoaded", adId + ":" + ecpm);
    }

    @Override
    public void onAdClicked(String adId) {
        AdCoreHelper.sendEvent("EcpmAdClicked", adId);
    }

    @Override
    public void onVideoFinish(String adId) {
        AdCoreHelper.sendEvent("EcpmVideoFinish", adId);
    }

    @Override
    public void onAdClosed(String adId) {
        AdCoreHelper.sendEvent("EcpmAdClosed", adId);
    }
}
