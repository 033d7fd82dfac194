/*
 * Plays a rewarded video for the ad id passed at launch, then turns the finished view into an
 * encrypted lottery code posted as JSON on the "AppReturnLotteryCode" event, with codes 1 to 3 for
 * failures. When the video closes, sRewardFlag chooses between a splash ad with a countdown and an
 * immediate code request. The countdown's end, the splash closing or a 15 second timeout all lead
 * to requestLotteryCode. Flags such as videoPlaying, rewardAdShowing, adPending and canShowAd are
 * shared by the ad listeners, the bus listener and delayed UI-thread tasks, which read them to
 * show now, defer or finish.
 */
package com.solrivex.web.handle.lottery;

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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.blankj.utilcode.util.Utils;
import com.blizzard.tool.core.bus.AppBus;
import com.blizzard.tool.network.response.IResponse;
import com.blizzard.tool.router.Router;
import com.blizzard.tool.utils.CipherUtils;
import com.blizzard.tool.utils.ThreadUtils;
import com.blizzard.tool.web.R;
import com.google.gson.GsonBuilder;
import com.solrivex.web.handle.ecpm.model.EcpmModel;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.EventNotifier;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;

import unnamed.VideoTipHelper;

public class LotteryAdActivity extends AppCompatActivity {

    /**
     * 抽奖广告
     */
    private AdWorker rewardAdWorker;
    /**
     * 开屏广告
     */
    private AdWorker splashAdWorker;
    /**
     * Seconds text for the splash countdown. Each tick prints the current value and then
     * decrements it, so starting from 3 the ticks read 3s, 2s, 1s, and a tick that sees 0 switches
     * to the finished state.
     */
    private int countdownSeconds = 3;

    /**
     * Result posted as JSON on every outcome. The same instance is reused, so code, error_message
     * and signE are overwritten in place by whichever path runs.
     */
    private LotteryCallbackBean callbackBean = new LotteryCallbackBean();
    /**
     * Payload that is serialized and encrypted into signE. It collects the ad id in onCreate, the
     * source id from the reward worker and the server timestamp.
     */
    private EncryptBean encryptBean = new EncryptBean();

    private String adId;
    /**
     * Last signE posted by this instance. A new one equal to it is reported with code 4 instead of
     * 0.
     */
    private String signature;
    /**
     * splashLoadFailed and splashAdLoaded are set only by the splash listener, and they steer
     * showLotteryScreen between reloading, waiting and showing at once.
     */
    private boolean splashLoadFailed;
    private boolean splashAdLoaded;
    private ViewGroup adContainer;
    private LottieAnimationView splashLoadingView, lotteryLoadingView;
    private ImageView loadingImage;
    private TextView titleText, countdownText;
    /**
     * Read from the launch intent. It shows the decor image instead of the loading text and
     * enables the video tip during playback.
     */
    private boolean withdrawStyle;
    /**
     * videoPlaying drives the repeating toast, and rewardAdShowing is true between bus status 12
     * and 11. pendingToast remembers that status 12 paused the toast, and adPending holds a loaded
     * reward ad until status 11 arrives.
     */
    private boolean videoPlaying;
    private boolean rewardAdShowing;
    private boolean pendingToast;
    private boolean adPending;
    /**
     * Set once the reward video closes. A splash that loads or fails after this acts immediately
     * instead of waiting for showLotteryScreen.
     */
    private boolean canShowAd;
    /**
     * Time the reward load started, used to hold the video back until about 1.5 s after loading
     * began.
     */
    private long loadStartTime;
    //为true时激励视频关闭后先展示开屏广告，否则直接请求抽奖码
    private static boolean sRewardFlag;

    private int retryLimit = 5;

    private String showCountKey = "KEY_REWARDED_AD_SHOW_COUNT";

    /**
     * Posts itself again every 5000 ms while videoPlaying is true. onAdStatusChanged and
     * requestLotteryCode remove it to pause or stop the chain.
     */
    private final Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            //视频播放中每5秒提示一次
            if (videoPlaying) {
                Toast.makeText(LotteryAdActivity.this, "看完视频可获得抽奖码", Toast.LENGTH_SHORT).show();
                ThreadUtils.runInUIThreadDelayed(this, 5000);
            } else {
                ThreadUtils.removeFromUIThread(this);
            }
        }
    };

    /**
     * Must run after setContentView because it looks up views. The lottery loading animation loops
     * until the activity ends.
     */
    private void initView() {
        adContainer = findViewById(R.id.fl_ad_container);
        titleText = findViewById(R.id.tv_title);
        countdownText = findViewById(R.id.tv_countdown);
        splashLoadingView = findViewById(R.id.splash_loading_lottie_view);
        loadingImage = findViewById(R.id.imageview);

        lotteryLoadingView = findViewById(R.id.lottery_loading_lottie_view);
        lotteryLoadingView.setAnimation("lottie/lottery/lottery_loading.json");
        lotteryLoadingView.setRepeatCount(LottieDrawable.INFINITE);
        lotteryLoadingView.setRepeatMode(LottieDrawable.RESTART);
        lotteryLoadingView.playAnimation();

        findViewById(R.id.tv_lottery_loading).setVisibility(withdrawStyle ? View.GONE : View.VISIBLE);
        findViewById(R.id.iv_lottery_withdraw_decor).setVisibility(withdrawStyle ? View.VISIBLE : View.GONE);
    }

    private void registerBusListener() {
        // Each status from the bus goes to onAdStatusChanged, which pauses or resumes the reward
        // flow.
        AppBus.observe(null, status -> onAdStatusChanged(status));
    }

    /**
     * The two extras written here are the keys onCreate reads back.
     */
    public static void launch(Context context, String adId, boolean withdrawStyle) {
        Intent intent = new Intent(context, LotteryAdActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("withdrawStyle", withdrawStyle);
        context.startActivity(intent);
    }

    /**
     * Called when the reward video closes with sRewardFlag set. canShowAd is already true by then,
     * so a splash that loads later shows itself from its own onAdLoaded.
     */
    private void showLotteryScreen() {
        if (splashAdLoaded) {
            // Dims the screen behind the lottery group before the splash and its countdown start.
            findViewById(R.id.background).setBackgroundColor(Color.parseColor("#b3000000"));
            findViewById(R.id.group).setVisibility(View.VISIBLE);
            splashAdWorker.show(this);
            splashCountDown.start();
        } else {
            // The splash is requested again only after a failed load.
            if (splashLoadFailed) {
                loadSplashAd();
            }
            findViewById(R.id.group_splash_loading).setVisibility(View.VISIBLE);

            splashLoadingView.setAnimation("lottie/ecpm/loading.json");
            splashLoadingView.setRepeatCount(LottieDrawable.INFINITE);
            splashLoadingView.setRepeatMode(LottieDrawable.RESTART);
            splashLoadingView.playAnimation();

            // Timeout: if neither a splash load nor a splash failure cancels this within 15 s,
            // finishRunnable requests the code anyway.
            ThreadUtils.runInUIThreadDelayed(finishRunnable, 15000);
        }
    }

    /**
     * Runs for 5000 ms with a 1500 ms interval. onFinish requests the code only if the activity
     * and its views are still alive.
     */
    private CountDownTimer splashCountDown = new CountDownTimer(5000, 1500) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Skips updates once the activity is finishing or destroyed, since the timer is not
            // cancelled when the screen ends.
            if (countdownText != null && !isDestroyed() && !isFinishing()) {
                if (countdownSeconds > 0) {
                    countdownText.setText(String.format("%ds", countdownSeconds));
                } else {
                    loadingImage.setImageResource(R.drawable.huyi_ecpm_splash_loading_2);
                    countdownText.setVisibility(View.GONE);
                    titleText.setText("奖励计算完成");
                }
                // Decrements on every tick, so after 0 the value goes negative and later ticks
                // keep the finished state.
                countdownSeconds--;
            }
        }

        @Override
        public void onFinish() {
            if (!isDestroyed() && !isFinishing() && countdownText != null) {
                requestLotteryCode();
            }
        }
    };

    /**
     * Status 12 sets rewardAdShowing and pauses the toast if the video is playing. Status 11
     * clears it, restarts a paused toast and shows a reward ad that applyLoadedAd deferred. Other
     * values are ignored.
     */
    private void onAdStatusChanged(Integer status) {
        if (status.equals(11)) {
            rewardAdShowing = false;
            if (pendingToast) {
                pendingToast = false;
                ThreadUtils.runInUIThread(toastRunnable);
            }
            if (adPending && rewardAdWorker != null) {
                rewardAdWorker.show(this);
            }
        } else if (status.equals(12)) {
            rewardAdShowing = true;
            if (videoPlaying) {
                pendingToast = true;
                ThreadUtils.removeFromUIThread(toastRunnable);
            }
        }
    }

    /**
     * Stops the toast, refreshes the source id, then asks EcpmModel for the server time. The code
     * is built and posted in the callback, while finish is called as soon as the request starts.
     */
    private void requestLotteryCode() {
        ThreadUtils.removeFromUIThread(toastRunnable);
        videoPlaying = false;
        if (rewardAdWorker != null && rewardAdWorker.getAdInfo() != null) {
            encryptBean.setSourceId(rewardAdWorker.getAdInfo().getSourceId());
        }

        EcpmModel model = new EcpmModel(Utils.getApp());
        model.requestServerTime(new IResponse() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A network failure is reported as code 1 with a fixed message.
                callbackBean.setCode(1);
                callbackBean.setError_message("请求网络接口失败");
                EventNotifier.post("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast to Long, so the model must deliver the server time as a
                // Long.
                onTimestampReady((Long) response);
            }

            public void onTimestampReady(Long timestamp) {
                try {
                    encryptBean.setTimestamp(timestamp);

                    String privateKey = Router.getInstance().getSecurityService().getPrivateKey();
                    String aesKey = Router.getInstance().getSecurityService().getAesKey();
                    //缺少密钥时不回传
                    if (TextUtils.isEmpty(privateKey) || TextUtils.isEmpty(aesKey)) {
                        return;
                    }
                    // signE is the encrypted JSON of encryptBean built with both keys. Code 0 is
                    // set only after encryption succeeds, and an exception returns without posting
                    // anything.
                    callbackBean.setSignE(CipherUtils.getInstance().encrypt(new GsonBuilder().disableHtmlEscaping().create().toJson(encryptBean), "utf-8", privateKey, aesKey));

                    callbackBean.setCode(0);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Example: if this instance already posted signE X and the new encryption also
                // yields X, the event carries code 4 rather than 0.
                if (callbackBean.getSignE().equals(signature)) {
                    callbackBean.setCode(4);
                }
                // 回传抽奖码
                EventNotifier.post("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                // Stored after posting so the next call compares against this value.
                signature = callbackBean.getSignE();
            }
        });

        finish();
    }

    /**
     * Timeout task posted by showLotteryScreen. It is cancelled when the splash loads, or when the
     * splash fails after the video closed.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            requestLotteryCode();
        }
    };

    /**
     * Replaces any earlier splash worker by destroying it first, then loads a new one for a fixed
     * scene into the same container.
     */
    private void loadSplashAd() {
        if (splashAdWorker != null) {
            splashAdWorker.destroy();
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(adContainer);
        splashAdWorker = new AdWorker(this, new SceneAdRequest("50009"), adWorkerParams);
        splashAdWorker.setAdListener(new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                splashAdLoaded = true;
                // The splash has arrived, so the 15 s timeout is no longer needed.
                ThreadUtils.removeFromUIThread(finishRunnable);
                //激励视频已关闭时直接展示
                if (canShowAd && splashAdWorker != null) {
                    // Hides the loader and repeats the showing steps of showLotteryScreen. If the
                    // video has not closed yet, showLotteryScreen does this later because
                    // splashAdLoaded is now true.
                    splashLoadingView.cancelAnimation();
                    findViewById(R.id.group_splash_loading).setVisibility(View.GONE);
                    findViewById(R.id.background).setBackgroundColor(Color.parseColor("#b3000000"));
                    findViewById(R.id.group).setVisibility(View.VISIBLE);
                    splashAdWorker.show(LotteryAdActivity.this);
                    splashCountDown.start();
                }
            }

            @Override
            public void onAdFailed(String errorCode) {
                splashLoadFailed = true;
                // Before the video closes the failure only sets splashLoadFailed, so showLotteryScreen
                // loads again. After it closes, the code is requested at once and the timeout is
                // cancelled.
                if (canShowAd) {
                    ThreadUtils.removeFromUIThread(finishRunnable);
                    requestLotteryCode();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the splash, or failing to show it, goes straight to requestLotteryCode
                // without waiting for the countdown.
                requestLotteryCode();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                super.onAdShowFailed(errorInfo);
                requestLotteryCode();
            }
        });
        splashAdWorker.load();
    }

    private void loadRewardAd() {
        // The reward worker is created once and reused. Each call reloads it and restarts the
        // timing for the show delay.
        if (rewardAdWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(adContainer); //广告容器
            rewardAdWorker = new AdWorker(this, new SceneAdRequest(adId), adWorkerParams, new SimpleAdListener() {

                @Override
                public void onAdLoaded() {
                    // The delay is 1500 ms minus the time since the load started. Loading after
                    // 400 ms gives 1100 ms, after 2000 ms gives -500, and an elapsed time of 0
                    // gives 0.
                    long delayToShow = System.currentTimeMillis() - loadStartTime > 0 ?
                            (1500 - (System.currentTimeMillis() - loadStartTime)) : 0;
                    postApplyLoadedAd(delayToShow);
                }

                private void postApplyLoadedAd(long delayToShow) {
                    ThreadUtils.runInUIThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyLoadedAd();
                        }
                    }, delayToShow);
                }

                private void applyLoadedAd() {
                    // Guards against a null worker by the time the delayed task runs.
                    if (rewardAdWorker == null) {
                        return;
                    }

                    //状态为12时先挂起，待状态变为11时再展示
                    if (rewardAdShowing) {
                        adPending = true;
                    } else {
                        rewardAdWorker.show(LotteryAdActivity.this);
                    }

                    // Records the source id for encryptBean. requestLotteryCode copies it again
                    // before encrypting.
                    if (rewardAdWorker.getAdInfo() != null) {
                        encryptBean.setSourceId(rewardAdWorker.getAdInfo().getSourceId());
                    }
                }

                @Override
                public void onAdShowed() {
                    // Playback has started: clearing adPending keeps status 11 from showing the ad
                    // again, and the five-second toast begins.
                    videoPlaying = true;
                    adPending = false;
                    ThreadUtils.runInUIThread(toastRunnable);

                    if (withdrawStyle) {
                        VideoTipHelper.getInstance().show("获得6个抽奖码即可提现", R.mipmap.icon_huyi_lottery_video_tip);
                    }
                }

                @Override
                public void onAdFailed(String errorCode) {
                    //加载失败，1.5秒后结束界面
                    ThreadUtils.runInUIThreadDelayed(() -> finishActivity(), 1500);

                    // A load failure is reported as code 2 with the ad error code as its message,
                    // and the screen closes without a lottery code.
                    callbackBean.setCode(2);
                    callbackBean.setError_message(errorCode);
                    EventNotifier.post("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                }

                private void finishActivity() {
                    finish();
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdClosed() {
                    videoPlaying = false;
                    // canShowAd is set before branching so that a splash loading or failing from
                    // now on acts on its own.
                    canShowAd = true;
                    if (sRewardFlag) {
                        showLotteryScreen();
                    } else {
                        requestLotteryCode();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    // Clears the flags first so the toast chain stops and a later status 11 does
                    // not show the ad again.
                    videoPlaying = false;
                    adPending = false;
                    //1.5秒后结束界面
                    ThreadUtils.runInUIThreadDelayed(() -> finishActivityDelayed(), 1500);
                    // Reported as code 3 with a fixed message. No lottery code follows.
                    callbackBean.setCode(3);
                    callbackBean.setError_message("广告播放失败");
                    EventNotifier.post("AppReturnLotteryCode", new GsonBuilder().disableHtmlEscaping().create().toJson(callbackBean));
                }

                private void finishActivityDelayed() {
                    finish();
                }

                @Override
                public void onVideoFinish() {
                    // The toast stops on its next run. The code itself is requested only when the
                    // ad closes.
                    videoPlaying = false;
                    if (withdrawStyle) {
                        VideoTipHelper.getInstance().dismiss();
                    }
                }
            });
        }
        rewardAdWorker.load();
        // Taken after load() is called, and onAdLoaded measures its delay from here.
        loadStartTime = System.currentTimeMillis();
    }

    /**
     * Back presses are swallowed without calling super, so the screen closes only through the
     * finish calls in the ad and code paths.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_activity_lottery_ad);

        // Extras written by launch. adId feeds both the reward scene and encryptBean.
        adId = getIntent().getStringExtra("adId");
        withdrawStyle = getIntent().getBooleanExtra("withdrawStyle", false);
        encryptBean.setAdId(adId);

        // initView runs first because the reward worker is given adContainer when it is created.
        initView();
        loadRewardAd();
        registerBusListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both workers are destroyed together with the activity.
        if (rewardAdWorker != null) {
            rewardAdWorker.destroy();
        }
        if (splashAdWorker != null) {
            splashAdWorker.destroy();
        }
    }
}
