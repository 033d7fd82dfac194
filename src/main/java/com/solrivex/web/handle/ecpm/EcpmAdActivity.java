/*
 * Shows a rewarded ad for the adId given to launch, optionally followed by a second ad from a
 * fixed id, then reports the ad's eCPM as an encrypted event and closes. onCreate starts loading
 * the rewarded ad and, behind a process-wide switch fetched once, preloads the follow-up ad. When
 * the rewarded ad closes, either the follow-up ad is shown with a countdown or the report runs at
 * once. The listeners share state through adClosed, readyToShow and fallbackFailed, which decide
 * who shows or reports. callbackBean and encryptBean collect eCPM, source id and timestamp for
 * reportEcpmAndFinish, which also finishes the activity.
 */
package com.solrivex.web.handle.ecpm;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.network.response.IResponse;
import com.blizzard.tool.router.RouteServiceManager;
import com.blizzard.tool.utils.AppEnvUtils;
import com.blizzard.tool.utils.CipherHelper;
import com.blizzard.tool.utils.MainThreadUtils;
import com.blizzard.tool.utils.PrefsUtils;
import com.blizzard.tool.web.R;
import com.google.gson.GsonBuilder;
import com.solrivex.web.handle.ecpm.model.EcpmCallbackBean;
import com.solrivex.web.handle.ecpm.model.EcpmModel;
import com.solrivex.web.handle.ecpm.model.EncryptBean;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdCoreHelper;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.EcpmAdCallback;
import unnamed.VideoTipManager;

public class EcpmAdActivity extends AppCompatActivity {
    /**
     * Host callback taken from the SDK service in onCreate; every use checks it for null, so a
     * missing callback only skips the notifications.
     */
    private EcpmAdCallback adConfig;

    /**
     * Set when the rewarded ad closes; the follow-up ad's load and fail listeners read it to
     * decide whether to show or report immediately or leave that to showSplashAd.
     */
    private boolean adClosed;

    /**
     * Set once the follow-up ad has loaded, letting showSplashAd show it without waiting.
     */
    private boolean readyToShow;

    /**
     * Set when the follow-up ad fails to load, so showSplashAd retries the load instead of waiting
     * on a worker that will never load.
     */
    private boolean fallbackFailed;

    /**
     * Seconds shown by the follow-up countdown, decremented on every timer tick.
     */
    private int countdownSeconds = 3;

    /**
     * Payload of every AppReturnEcpm event; the code paths set code 1 for a failed time request, 2
     * for load failure, 3 for show failure, 4 for a repeated signature, and 0 after encryption
     * succeeds.
     */
    private EcpmCallbackBean callbackBean = new EcpmCallbackBean();

    /**
     * Serialized to JSON and encrypted into callbackBean's signE; its adId is set in onCreate and
     * its timestamp comes from the server.
     */
    private EncryptBean encryptBean = new EncryptBean();

    private int rewardEventId = 5;

    /**
     * Preference key holding how many rewarded videos have finished, persisted across launches.
     */
    private String showCountKey = "KEY_REWARDED_AD_SHOW_COUNT";

    //原生布局播放loading动画
    private LottieAnimationView lottieView;

    /**
     * 开屏loading广告id
     */
    String fallbackAdId = "50009";

    /**
     * 广告id
     */
    private String adId;

    //持有广告实例,用于控制播放
    private AdWorker bannerWorker;
    private AdWorker splashWorker;

    private ViewGroup adContainer;

    private TextView titleView;

    private TextView countdownView;

    private ImageView imageView;

    /**
     * Signature of the last sent report; kept per instance, so the duplicate check only spans
     * reports from this activity.
     */
    private String lastSignature;

    /**
     * Static, so the switch is fetched once per process and later launches reuse it; a failed
     * fetch leaves ecpmRequested false and the next launch asks again.
     */
    private static boolean ecpmRequested;
    private static boolean ecpmEnabled;


    /**
     * 广告加载完成后开始开屏广告的倒计时
     */
    private CountDownTimer splashTimer = new CountDownTimer(5000, 1500) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Typically ticks at about 0, 1.5, 3 and 4.5 seconds: the first three show 3s, 2s and
            // 1s, and once the count reaches 0 the image and title switch and the countdown hides.
            if (countdownView != null && !isDestroyed() && !isFinishing()) {
                if (countdownSeconds > 0) {
                    countdownView.setText(String.format("%ds", countdownSeconds));
                } else {
                    imageView.setImageResource(R.drawable.huyi_ecpm_splash_loading_2);
                    countdownView.setVisibility(View.GONE);
                    titleView.setText("奖励计算完成");
                }
                countdownSeconds -= 1;
            }
        }

        @Override
        public void onFinish() {
            // After the 5 seconds the report is sent and the activity finishes, unless it is
            // already closing.
            if (!isDestroyed() && !isFinishing() && countdownView != null) {
                reportEcpmAndFinish();
            }
        }
    };

    /**
     * 等待开屏广告加载loading 最长等待15秒
     */
    private Runnable timeoutTask = new Runnable() {
        // Posted by showSplashAd when the follow-up ad has not loaded yet; the load and fail
        // listeners remove it so the report does not run twice.
        @Override
        public void run() {
            reportEcpmAndFinish();
        }
    };

    private void initView() {
        adContainer = findViewById(R.id.fl_ad_container);
        titleView = findViewById(R.id.tv_title);
        countdownView = findViewById(R.id.tv_countdown);
        lottieView = findViewById(R.id.lottie_view);
        imageView = findViewById(R.id.imageview);
    }


    /**
     * 服务端ecpm上报开关
     */
    private void requestEcpm() {
        if (!ecpmRequested) {
            EcpmModel model = new EcpmModel(getApplicationContext());
            model.requestSwitch(new IResponse<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    handleEcpmResult(response);
                }

                @Override
                public void onFailure(String code, String msg) {
                }
                private void handleEcpmResult(Boolean response) {
                    ecpmRequested = true;
                    // The follow-up ad is enabled only when the server answers false; when enabled
                    // it starts preloading right away, in parallel with the rewarded ad.
                    ecpmEnabled = !response;
                    if (EcpmAdActivity.ecpmEnabled) {
                        loadSplashAd();
                    }
                }
            });
        } else if (ecpmEnabled) {
            loadSplashAd();
        }
    }

    private void reportEcpmAndFinish() {
        // Keeps the higher eCPM: with 5.0 stored and a current 8.0 the bean takes 8.0 and the
        // current source id; with 12.0 stored it stays 12.0.
        if (bannerWorker != null && bannerWorker.getAdInfo() != null) {
            double ecpm = bannerWorker.getAdInfo().getEcpm();
            if (callbackBean.getEcpm() <= ecpm) {
                callbackBean.setEcpm(ecpm);
                encryptBean.setSourceId(bannerWorker.getAdInfo().getSourceId());
                encryptBean.setEcpmSuccess(true);
            }
        }

        // finish() at the end runs immediately, while the report is sent later from this callback
        // using the fields of this instance.
        EcpmModel model = new EcpmModel(Utils.getApp());
        model.requestServerTime(new IResponse<Long>() {
            @Override
            public void onSuccess(Long response) {
                handleReportResult(response);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Without a server time nothing is encrypted, so code 1 is sent with an empty
                // signature.
                callbackBean.setCode(1);
                callbackBean.setError_message("请求网络接口失败");
                AdCoreHelper.sendEvent(AppReturnEcpm, new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
            }

            private void handleReportResult(Long response) {
                try {
                    encryptBean.setTimestamp(response);
                    encryptBean.setEcpm(callbackBean.getEcpm());
                    String key = RouteServiceManager.getInstance().getSdkService().getEncryptKey();
                    String iv = RouteServiceManager.getInstance().getSdkService().getEncryptIv();
                    // 没有加密参数时不上报
                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
                        return;
                    }
                    // Code 0 is only set when encryption succeeds. After an exception, as without
                    // the keys, no event is sent.
                    callbackBean.setSignE(CipherHelper.getInstance().encrypt(
                            new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean), "utf-8", key, iv));
                    callbackBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // 与上次签名相同视为重复上报
                if (callbackBean.getSignE().equals(lastSignature)) {
                    callbackBean.setCode(4);
                }
                AdCoreHelper.sendEvent(AppReturnEcpm, new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                lastSignature = callbackBean.getSignE();
            }
        });
        finish();
    }

    private void loadBannerAd() {
        // The worker is created once; a later call only reloads it.
        if (bannerWorker == null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(adContainer);
            //初始化广告
            bannerWorker = new AdWorker(this, new SceneAdRequest(adId), params, new SimpleAdListener() {


                @Override
                public void onAdLoaded() {
                    //开始展示广告
                    if (bannerWorker != null) {
                        bannerWorker.show(EcpmAdActivity.this);
                        if (bannerWorker.getAdInfo() != null) {
                            double ecpm = bannerWorker.getAdInfo().getEcpm();
                            if (adConfig != null) adConfig.onAdLoaded(adId, ecpm);
                            // In debug builds a stored input_ecpm other than -1 replaces the real
                            // eCPM and skips marking the eCPM as successful.
                            if (AppEnvUtils.isDebug() && PrefsUtils.getFloat("input_ecpm", -1.0f) != -1.0f) {
                                float inputEcpm = PrefsUtils.getFloat("input_ecpm", -1.0f);
                                callbackBean.setEcpm(inputEcpm);
                                encryptBean.setSourceId(bannerWorker.getAdInfo().getSourceId());
                                ToastUtils.showShort("使用了手输ecpm-" + inputEcpm);
                                return;
                            }
                            callbackBean.setEcpm(ecpm);
                            encryptBean.setSourceId(bannerWorker.getAdInfo().getSourceId());
                            encryptBean.setEcpmSuccess(true);
                        }
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    // The failure event is sent at once, while finishing waits 1.5 seconds.
                    MainThreadUtils.postDelayed(() -> finishAfterFailed(), 1500);
                    callbackBean.setCode(2);
                    callbackBean.setError_message(errorMsg);
                    AdCoreHelper.sendEvent(EcpmAdActivity.AppReturnEcpm, new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                }
                private void finishAfterFailed() {
                    finish();
                }

                /**
                 * 广告展示回调
                 */

                @Override
                public void onAdShowed() {
                    if (RouteServiceManager.getInstance().getSdkService().isVideoTipEnabled()) {
                        VideoTipManager.getInstance().showTip("看完整视频即可开启红包奖励", R.mipmap.icon_huyi_video_tip_redpacket);
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // Same pattern as a load failure, with code 3.
                    MainThreadUtils.postDelayed(() -> finishAfterShowFailed(), 1500);
                    callbackBean.setCode(3);
                    callbackBean.setError_message("广告播放失败");
                    AdCoreHelper.sendEvent(EcpmAdActivity.AppReturnEcpm, new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                }
                private void finishAfterShowFailed() {
                    finish();
                }

                @Override
                public void onAdClosed() {
                    // With the switch on, the follow-up ad takes over and reports when it ends;
                    // otherwise the report runs now.
                    adClosed = true;
                    if (adConfig != null) adConfig.onAdClosed(adId);
                    if (ecpmEnabled) {
                        showSplashAd();
                    } else {
                        reportEcpmAndFinish();
                    }
                }

                @Override
                public void onAdClicked() {
                    if (adConfig != null) adConfig.onAdClicked(adId);
                    String prdId = RouteServiceManager.getInstance().getAppInfoService().getPrdId();
                    if (prdId.isEmpty()) {
                        return;
                    }
                    // Either matching product id reports event 1015 with value 1; any other id
                    // reports nothing.
                    if (prdId.equals(AdIdConstants.idSecondary)) {
                        AdCoreHelper.reportEvent(1015, String.valueOf(1));
                    } else if (prdId.equals(AdIdConstants.idPrimary)) {
                        AdCoreHelper.reportEvent(1015, String.valueOf(1));
                    }
                }

                @Override
                public void onVideoFinish() {
                    // Reads, adds one, reports and stores: a stored 4 reports "5" and saves 5.
                    int count = PrefsUtils.getInt(showCountKey, 0) + 1;
                    AdCoreHelper.reportEvent(rewardEventId, count + "");
                    PrefsUtils.putInt(showCountKey, count);
                    if (RouteServiceManager.getInstance().getSdkService().isVideoTipEnabled()) {
                        VideoTipManager.getInstance().hideTip();
                    }
                    if (adConfig != null) adConfig.onVideoFinish(adId);
                }

            });
        }
        bannerWorker.load();
    }


    private void showSplashAd() {
        if (readyToShow) {
            // Already loaded: darken the background, reveal the follow-up group and start the
            // 5-second countdown.
            findViewById(R.id.background).setBackgroundColor(Color.parseColor("#b3000000"));
            findViewById(R.id.group).setVisibility(View.VISIBLE);
            splashWorker.show(this);
            splashTimer.start();
        } else {
            // A failed earlier load is retried here, so the load listener can still show it before
            // the timeout.
            if (fallbackFailed) {
                loadSplashAd();
            }
            findViewById(R.id.group_loading).setVisibility(View.VISIBLE);
            lottieView.setAnimation("lottie/ecpm/loading.json");
            lottieView.setRepeatCount(LottieDrawable.INFINITE);
            lottieView.setRepeatMode(LottieDrawable.RESTART);
            lottieView.playAnimation();
            // The activity finishes with a report after at most 15 seconds if the follow-up ad
            // neither loads nor fails.
            MainThreadUtils.postDelayed(timeoutTask, 15000);
        }
    }

    private void loadSplashAd() {
        // Destroys any earlier worker before a reload so only one follow-up ad is held.
        if (splashWorker != null) {
            splashWorker.destroy();
        }
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(adContainer);
        // Uses the fixed fallbackAdId rather than the adId from the intent.
        splashWorker = new AdWorker(this, new SceneAdRequest(fallbackAdId), params);
        splashWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {

                readyToShow = true;
                MainThreadUtils.removeCallbacks(timeoutTask);
                // Only shows if the rewarded ad is already closed; otherwise the ad waits until
                // showSplashAd finds readyToShow set.
                if (adClosed && splashWorker != null) {
                    lottieView.cancelAnimation();
                    findViewById(R.id.group_loading).setVisibility(View.GONE);

                    findViewById(R.id.background).setBackgroundColor(Color.parseColor("#b3000000"));
                    findViewById(R.id.group).setVisibility(View.VISIBLE);
                    splashWorker.show(EcpmAdActivity.this);
                    splashTimer.start();
                }
            }


            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                super.onAdShowFailed(errorInfo);
                reportEcpmAndFinish();
            }


            @Override
            public void onAdFailed(String errorMsg) {
                // Before the rewarded ad closes the flag only marks a retry for showSplashAd;
                // after it closes the pending timeout is dropped and the report runs now.
                fallbackFailed = true;
                if (adClosed) {
                    MainThreadUtils.removeCallbacks(timeoutTask);
                    reportEcpmAndFinish();
                }
            }


            @Override
            public void onAdClosed() {
                reportEcpmAndFinish();
            }
        });
        splashWorker.load();
    }

    /**
     * @param context 启动页面
     * @param adId    广告id
     */
    public static void launch(Context context, String adId) {
        // The id travels as the "adId" extra that onCreate reads.
        Intent intent = new Intent(context, EcpmAdActivity.class);
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    /**
     * Event name used for every eCPM report sent with AdCoreHelper.
     */
    private static String AppReturnEcpm = "AppReturnEcpm";

    /**
     * Back presses are ignored, so the activity only closes through the finish paths of the ad
     * flows.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_activity_ecpm_ad);
        adId = getIntent().getStringExtra("adId");
        encryptBean.setAdId(adId);
        // The callback must be fetched before loadBannerAd, whose listeners pass events to it.
        adConfig = RouteServiceManager.getInstance().getSdkService().getAdCallback();
        initView();
        // Starts the rewarded ad before the switch request so both loads can run at once.
        loadBannerAd();
        requestEcpm();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases both ad workers.
        if (bannerWorker != null) {
            bannerWorker.destroy();
        }
        if (splashWorker != null) {
            splashWorker.destroy();
        }
    }
}
