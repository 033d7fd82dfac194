package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;

/** Stand-in for the ad SDK (not rebuilt here): loads at once and "shows" a placeholder; no real ads. */
public class AdWorker {
    /** Set only by tests: the next load answers onAdFailed. */
    public static boolean failNextLoad;
    /** Set only by tests: the next show answers onAdShowFailed. */
    public static boolean failNextShow;
    /** The tag of the close control of a shown ad's placeholder. */
    public static final String CLOSE_TAG = "ad_close";
    /** The ecpm every stand-in ad reports. */
    public static double ecpm = 10.0;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private IAdListener listener;
    private boolean destroyed;
    private boolean loaded;

    public AdWorker(Context context, SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, IAdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener;
    }

    public void setAdListener(IAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        final boolean fail = failNextLoad;
        failNextLoad = false;
        AdLog.log("load " + request.getAdId() + (fail ? " failed" : ""));
        ThreadUtils.runInUIThread(() -> {
            if (destroyed || listener == null) {
                return;
            }
            loaded = !fail;
            if (fail) {
                listener.onAdFailed("ad load failed");
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        if (destroyed) {
            return;
        }
        boolean fail = failNextShow || !loaded;
        failNextShow = false;
        AdLog.log("show " + request.getAdId() + (fail ? " failed" : ""));
        if (listener == null) {
            return;
        }
        if (fail) {
            listener.onAdShowFailed(new ErrorInfo(-1, "ad show failed"));
            return;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        listener.onAdShowed();
        if (container == null) {
            finishShow();
            return;
        }
        container.removeAllViews();
        container.addView(placeholder(activity), ViewGroup.LayoutParams.MATCH_PARENT, 120);
    }

    /** A shown ad in a container stays until its close control is tapped; tapping the ad is a click. */
    private LinearLayout placeholder(Activity activity) {
        LinearLayout placeholder = new LinearLayout(activity);
        placeholder.setBackgroundColor(Color.GRAY);
        placeholder.setGravity(Gravity.CENTER);
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.WHITE);
        ad.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        TextView close = new TextView(activity);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setTag(CLOSE_TAG);
        close.setOnClickListener(v -> {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
            finishShow();
        });
        placeholder.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        placeholder.addView(close);
        return placeholder;
    }

    /** The shown ad ran to its end: its video, its reward, its close. */
    private void finishShow() {
        if (listener != null) listener.onVideoFinish();
        if (listener != null) listener.onRewardFinish();
        if (listener != null) listener.onAdClosed();
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    public AdInfo getAdInfo() {
        return loaded ? new AdInfo(ecpm, "standin-" + request.getAdId()) : null;
    }

    public AdInfo getAdResponse() {
        return getAdInfo();
    }

    /** What a loaded ad reports about itself. */
    public static class AdInfo {
        private final double ecpm;
        private final String sourceId;

        AdInfo(double ecpm, String sourceId) {
            this.ecpm = ecpm;
            this.sourceId = sourceId;
        }

        public double getEcpm() {
            return ecpm;
        }

        public String getSourceId() {
            return sourceId;
        }
    }
}
