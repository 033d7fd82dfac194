/*
 * Creates a BaseAdLoader subclass whose constructor and loadAfterInit hand their work to the
 * superclass first and then build text from name and defaultName. When loading fails,
 * onLoadAdFailed picks a source name and formats it with the class name, sceneAdId and positionId.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

import java.util.Locale;

public class PositionAdLoader extends BaseAdLoader {
    protected PositionAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem configItem, IAdListener adListener, AdWorkerParams adWorkerParams, String sceneAdID) {
        super(context, adSource, configItem, adListener, adWorkerParams, sceneAdID);
        com.book.step.StringDecryptor.decrypt("");
        String title = com.book.step.StringDecryptor.decrypt("") + name;
    }

    @Override
    public void loadAfterInit() {
        super.loadAfterInit();
        com.book.step.StringDecryptor.decrypt("");
        String title = com.book.step.StringDecryptor.decrypt("") + name;
        String detail = com.book.step.StringDecryptor.decrypt("") + name + com.book.step.StringDecryptor.decrypt("") + defaultName + com.book.step.StringDecryptor.decrypt("");
    }

    @Override
    protected void onLoadAdFailed(String errMsg) {
        // Uses defaultName when name is empty or matches the decrypted value it is compared with;
        // otherwise it uses name.
        String srcName = !TextUtils.isEmpty(name) && !com.book.step.StringDecryptor.decrypt("").equals(name) ? name : defaultName;
        // Locale.CHINA fixes the formatting rules, so the result does not depend on the device's
        // locale.
        String title = String.format(Locale.CHINA, com.book.step.StringDecryptor.decrypt(""), PositionAdLoader.class.getSimpleName(), sceneAdId, positionId, srcName);
    }
}
