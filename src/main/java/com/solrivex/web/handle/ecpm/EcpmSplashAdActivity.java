/*
 * Shows one splash ad for the adId passed in its Intent, then reports the ad's eCPM to the web
 * layer as an AppReturnEcpm event. loadAd creates one callback bean and one encrypt bean that the
 * ad listener callbacks and reportEcpm fill in together. reportEcpm fetches a server timestamp,
 * signs and encrypts the encrypt bean, and posts the callback bean with code 0, or 4 when the
 * signature equals the previous one. Load, show and network failures post codes 2, 3 and 1
 * instead, and load or show failures finish the screen after 1.5 seconds.
 */
package com.solrivex.web.handle.ecpm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.network.response.IResponse;
import com.blizzard.tool.router.ModuleRouter;
import com.blizzard.tool.utils.DebugUtils;
import com.blizzard.tool.utils.EncryptUtils;
import com.blizzard.tool.utils.HandlerUtils;
import com.blizzard.tool.utils.PrefsUtils;
import com.blizzard.tool.web.R;
import com.google.gson.GsonBuilder;
import com.solrivex.web.handle.ecpm.model.EcpmCallbackBean;
import com.solrivex.web.handle.ecpm.model.EcpmModel;
import com.solrivex.web.handle.ecpm.model.EncryptBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.WebEventNotifier;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * 播放开屏广告 获取ecpm并回传
 */
public class EcpmSplashAdActivity extends AppCompatActivity {

    /**
     * 广告位置提示文字
     */
    private TextView adTipsView;

    /**
     * 广告位id
     */
    public String adId;

    /**
     * 广告位置提示文字
     */
    public String adTips;

    /**
     * Created once in loadAd; the listener callbacks and reportEcpm read the ad info from it.
     */
    private AdWorker adWorker;

    private FrameLayout adContainer;

    private void initView() {
        adContainer = findViewById(R.id.fl_ad_container);
        adTipsView = findViewById(R.id.tv_ad_tips);
        // Needs adTips already read from the Intent, which onCreate does before calling initView.
        adTipsView.setText(adTips);
    }

    /**
     * 打开开屏广告页
     *
     * @param context
     * @param adTips  广告位置提示文字
     * @param adId    广告位id
     */
    public static void launch(Context context, String adTips, String adId) {
        // Both extras are read back under these keys in onCreate; the Intent carries no new-task
        // flag and EcpmHandle only calls this with an Activity context.
        Intent intent = new Intent(context, EcpmSplashAdActivity.class);
        intent.putExtra("adTips", adTips);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_activity_ecpm_splash_ad);
        adTips = getIntent().getStringExtra("adTips");
        adId = getIntent().getStringExtra("adId");
        initView();
        // The container view must be looked up in initView before loadAd hands it to the ad
        // worker.
        loadAd();
    }

    private void loadAd() {
        // Both beans are captured by every listener callback, so values set in onAdLoaded carry
        // over to a later report from onVideoFinish or onAdClosed.
        EcpmCallbackBean callbackBean = new EcpmCallbackBean();
        //加密实体
        EncryptBean encryptBean = new EncryptBean();
        encryptBean.setAdId(adId);

        // When a worker already exists it is reused with its first listener, which still holds the
        // beans from that first call.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer);
            adWorker = new AdWorker(this, new SceneAdRequest(adId), adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {

                    if (null != adWorker) {
                        adWorker.show(EcpmSplashAdActivity.this);

                        if (null != adWorker.getAdInfo()) {
                            // In debug builds a stored input_ecpm other than the -1 default
                            // replaces the ad's eCPM and ecpmSuccess is not set; the toast shows
                            // which value was used.
                            if (DebugUtils.isDebug() && PrefsUtils.getFloat("input_ecpm", -1f) != -1f) {
                                float inputEcpm = PrefsUtils.getFloat("input_ecpm", -1f);
                                callbackBean.setEcpm(inputEcpm);
                                encryptBean.setSourceId(adWorker.getAdInfo().getSourceId());
                                ToastUtils.showShort("使用了手输ecpm-" + inputEcpm);
                            } else {
                                callbackBean.setEcpm(adWorker.getAdInfo().getEcpm());
                                encryptBean.setSourceId(adWorker.getAdInfo().getSourceId());
                                encryptBean.setEcpmSuccess(true);
                            }
                        }

                    }
                }


                @Override
                public void onAdShowFailed() {
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAfterShowFailure();
                        }
                    }, 1500L);
                    // Code 3 marks a show failure and posts the bean as it stands, with no
                    // timestamp or signing step.
                    callbackBean.setCode(3);
                    callbackBean.setError_message("广告播放失败");
                    String eventData = new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean);
                    WebEventNotifier.postEvent("AppReturnEcpm", eventData);

                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onVideoFinish() {

                    // When the debug input is used, this callback returns before reportEcpm, so
                    // only onAdClosed reports in that case; with no ad info it reports directly.
                    if (null != adWorker && null != adWorker.getAdInfo()) {

                        if (DebugUtils.isDebug() && PrefsUtils.getFloat("input_ecpm", -1f) != -1f) {
                            float inputEcpm = PrefsUtils.getFloat("input_ecpm", -1f);
                            callbackBean.setEcpm(inputEcpm);
                            encryptBean.setSourceId(adWorker.getAdInfo().getSourceId());
                            ToastUtils.showShort("使用了手输ecpm-" + inputEcpm);
                            return;
                        } else {
                            callbackBean.setEcpm(adWorker.getAdInfo().getEcpm());
                            encryptBean.setSourceId(adWorker.getAdInfo().getSourceId());
                            encryptBean.setEcpmSuccess(true);
                        }

                    }
                    reportEcpm(callbackBean,encryptBean);
                }

                @Override
                public void onAdFailed(String errorInfo) {
                    HandlerUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishAfterFailure();
                        }
                    }, 1500L);
                    // Code 2 marks a load failure and passes the ad SDK's error text through
                    // unchanged.
                    callbackBean.setCode(2);
                    callbackBean.setError_message(errorInfo);
                    String eventData = new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean);
                    WebEventNotifier.postEvent("AppReturnEcpm", eventData);
                }

                private void finishAfterShowFailure() {
                    EcpmSplashAdActivity.this.finish();
                }
                private void finishAfterFailure() {
                    EcpmSplashAdActivity.this.finish();
                }

                @Override
                public void onAdClosed() {
                    // Reports on close as well as on video finish; the signature comparison in
                    // reportEcpm tags a repeated signature with code 4.
                    reportEcpm(callbackBean,encryptBean);
                }
            });
        }

        // 请求广告
        adWorker.load();

    }

    // 上一次回传的签名，用于判断是否重复回传
    private String signE;

    /**
     * 若当前广告的 ecpm 不低于已记录的值，则取当前广告的 ecpm 和 sourceId，再签名回传
     *
     * @param callbackBean
     * @param encryptBean
     */
    private void reportEcpm(EcpmCallbackBean callbackBean, EncryptBean encryptBean) {
        // Takes the live ad's eCPM and sourceId when the bean's value is not higher: a debug input
        // of 5 with an ad eCPM of 12.5 becomes 12.5, while an input of 30 is kept. This branch
        // sets ecpmSuccess even when the bean held a debug value.
        if (null != adWorker && null != adWorker.getAdInfo() && callbackBean.getEcpm() <= adWorker.getAdInfo().getEcpm()) {
            callbackBean.setEcpm(adWorker.getAdInfo().getEcpm());
            encryptBean.setSourceId(adWorker.getAdInfo().getSourceId());
            encryptBean.setEcpmSuccess(true);
        }
        // The timestamp comes from a network request; signing and posting run in its callbacks
        // rather than in this method.
        new EcpmModel(Utils.getApp()).requestTimestamp(new IResponse<Long>() {
            @Override
            public void onSuccess(Long timestamp) {
                signAndReport(timestamp);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // Code 1 reports that the timestamp request failed.
                callbackBean.setCode(1);
                callbackBean.setError_message("请求网络接口失败");
                String eventData = new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean);
                WebEventNotifier.postEvent("AppReturnEcpm", eventData);
            }

            private void signAndReport(Long timestamp) {
                try {
                    encryptBean.setTimestamp(timestamp);
                    // The eCPM chosen above is copied into the encrypt bean so the signed payload
                    // carries the same value as the posted callback bean.
                    encryptBean.setEcpm(callbackBean.getEcpm());
                    String signPrivateKey = ModuleRouter.getInstance().getMainService().getSignPrivateKey();
                    String encryptRsaPublicKey = ModuleRouter.getInstance().getMainService().getEncryptRsaPublicKey();
                    // If either key is empty, the report ends here and no event is posted.
                    if (TextUtils.isEmpty(signPrivateKey) || TextUtils.isEmpty(encryptRsaPublicKey)) {
                        return;
                    }
                    String data = new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean);
                    // The whole encrypt bean, serialized as JSON without HTML escaping, is signed
                    // and encrypted as UTF-8 into one string; this local shadows the signE field.
                    String signE = EncryptUtils.getInstance().signAndEncrypt(data, "utf-8", signPrivateKey, encryptRsaPublicKey);
                    callbackBean.setSignE(signE);
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    // Any signing error also ends the report without posting an event.
                    e.printStackTrace();
                    return;
                }
                // The field is null before the first report, so the first signature never matches
                // and keeps code 0.
                if (callbackBean.getSignE().equals(EcpmSplashAdActivity.this.signE)) {
                    callbackBean.setCode(4);//与上次回调的签名相同
                }
                String eventData = new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean);
                WebEventNotifier.postEvent("AppReturnEcpm", eventData);
                // Stored after posting, so the next report is compared against this one.
                EcpmSplashAdActivity.this.signE = callbackBean.getSignE();
            }
        });
        // The screen finishes without waiting for the timestamp reply; the pending callbacks still
        // post through WebEventNotifier.
        finish();

    }

}
