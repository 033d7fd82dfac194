package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdLog;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/** Stand-in for the ad SDK (not rebuilt here): the base of the position loaders: it holds the names they read and
 * reports a load to its listener. */
public abstract class BaseAdLoader {
    protected final Context context;
    protected final AdSource source;
    protected final IAdListener adListener;
    protected final AdWorkerParams params;
    protected String name;
    protected String defaultName = "position";
    protected String positionId;
    protected String sceneAdId;

    protected BaseAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem configItem,
                           IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        this.context = context;
        this.source = source;
        this.adListener = adListener;
        this.params = params;
        this.sceneAdId = sceneAdId;
        this.name = source == null ? null : source.getSourceType();
        this.positionId = configItem == null ? null : configItem.getAdPositionId();
    }

    public void loadAfterInit() {
        AdLog.log("load position " + positionId);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    protected void onLoadAdFailed(String errMsg) {
        AdLog.log("position " + positionId + " failed " + errMsg);
        if (adListener != null) {
            adListener.onAdFailed(errMsg);
        }
    }
}
