package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;

/** Stand-in for the ad SDK (not rebuilt here): the ad callbacks. */
public interface IAdListener {
    void onAdLoaded();

    void onAdFailed(String msg);

    void onAdClicked();

    void onAdShowed();

    void onAdShowFailed();

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdClosed();

    void onVideoFinish();

    void onSkippedVideo();

    void onRewardFinish();
}
