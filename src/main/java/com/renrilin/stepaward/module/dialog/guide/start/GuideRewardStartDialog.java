/*
 * Shows a guide reward dialog that plays a reward video ad and then hands the user to a reward
 * page routed through ARouter. initView loads a banner ad and the reward video ad, and starts a
 * presenter that gets this activity as its view. It also passes callbacks to ConfigLoader that
 * show the countdown, update it and finally start the reward flow. That flow, or a bottom button
 * tap, runs navigateToReward on the UI thread, whose path depends on rewardVideoLoaded. Closing
 * the video opens the reward page and finishes this activity, while skipping or completing it
 * loads a full-screen ad.
 */
package com.renrilin.stepaward.module.dialog.guide.start;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseActivity;
import com.renrilin.stepaward.base.utils.ToastUtils;
import com.renrilin.stepaward.business.ab.ConfigLoader;
import com.renrilin.stepaward.business.net.bean.account.UserInfo;
import com.renrilin.stepaward.module.dialog.guide.GuideRewardUtils;
import com.renrilin.stepaward.module.dialog.guide.tip.RewardTipHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blizzard.tool.utils.AppUtils;
import com.blizzard.tool.utils.LogUtils;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdReporter;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.ThreadUtils;

import kotlin.Unit;

import unnamed.AdStatsManager;
import unnamed.EventReporter;
import unnamed.RewardStateManager;

@Route(path = "/main/Dialog/GuideRewardStartDialog")
public class GuideRewardStartDialog extends BaseActivity implements GuideRewardStartView {

    private FrameLayout adWrapper;
    private AdWorker rewardVideoAd;
    private AdWorker fullScreenAd;
    private AdWorker bannerAd;
    private GuideRewardStartPresenter mPresenter;
    @Autowired
    String rewardText;
    @Autowired
    boolean showCloseButton;
    /**
     * Set only by the reward video ad's load callback. navigateToReward reads it to choose between
     * the video flow and the two-tap fallback.
     */
    private boolean rewardVideoLoaded = false;
    private LinearLayout bottomButton;
    private ImageView closeButton;
    private TextView rmbText;
    private LinearLayout rewardLayout;
    /**
     * Makes the fallback path in navigateToReward take two taps: the first shows a toast and the
     * second leaves.
     */
    private boolean tappedOnce;
    /**
     * Stays 0 until onUserInfoLoaded receives a non-null UserInfo, and is sent to the reward page
     * as an int extra.
     */
    private int coinCount;
    /**
     * Records a flow request that arrived while the activity was not resumed, so onResume can
     * start navigation later.
     */
    private boolean pendingShow;
    private TextView countdownText;
    /**
     * Set once the countdown config signals a reward start, and forwarded to the reward page as a
     * boolean extra.
     */
    private boolean bgShown;
    /**
     * Set on the first navigateToReward run. It stops onResume and startRewardFlow from starting
     * navigation again, but button taps do not check it.
     */
    private boolean flowStarted;

    @Override
    protected boolean isPendingTransition() {
        return true;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide_user_reward_dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a deferred request is resumed here, and flowStarted keeps later resumes from
        // navigating a second time.
        if (pendingShow && !flowStarted) {
            scheduleNavigation();
        }
    }

    @Override
    protected void initView() {
        rmbText = findViewById(R.id.rmb_num);
        rewardLayout = findViewById(R.id.ll_guide_user_reward);
        adWrapper = findViewById(R.id.fl_sign_award_ad_layout_wrapper);
        countdownText = findViewById(R.id.tv_countdown);

        this.closeButton = this.findViewById(R.id.close_bt);
        this.closeButton.setOnClickListener(view -> onCloseClick(view));

        this.bottomButton = this.findViewById(R.id.bottom_btn);
        this.bottomButton.setOnClickListener(view -> onBottomButtonClick(view));

        GuideRewardUtils.setIsFinishGuide(false);
        rmbText.setText(rewardText);
        // The reward video starts loading before anything else is set up, because navigateToReward
        // only plays the video flow once the load callback has set rewardVideoLoaded.
        loadRewardVideoAd();
        loadBannerAd();
        mPresenter = new GuideRewardStartPresenter(this, this);
        mPresenter.start();
        EventReporter.report(StringDecryptor.decrypt(""));

        // The close button is hidden unless the injected extra turned showCloseButton on.
        closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);
        loadCountdownConfig();
    }

    private void loadCountdownConfig() {
        RewardStartCallback rewardStartCallback = new RewardStartCallback(this);
        CountdownTickCallback countdownTickCallback = new CountdownTickCallback(this);
        RewardFlowCallback rewardFlowCallback = new RewardFlowCallback(this);
        // Each callback holds this dialog. The lifecycle scope ties the config work to this
        // activity's lifecycle, so it is cancelled when the activity is destroyed.
        ConfigLoader.load(rewardStartCallback, countdownTickCallback, rewardFlowCallback, LifecycleOwnerKt.getLifecycleScope(this));
    }

    /**
     * The public methods returning Kotlin Unit are the entry points for function-style callbacks,
     * and each one delegates to a private handler.
     */
    public Unit onRewardStart() {
        showRewardBackground();
        return null;
    }

    public Unit onCountdownTick(Integer secondsLeft) {
        updateCountdown(secondsLeft);
        return null;
    }

    public Unit onFlowRequested() {
        startRewardFlow();
        return null;
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        // A null UserInfo leaves coinCount at its previous value.
        if (userInfo == null) {
            return;
        }
        coinCount = userInfo.getCoin();
    }

    // Back presses are only reported; the dialog stays open.
    @Override
    public void onBackPressed() {
        EventReporter.report(StringDecryptor.decrypt(""));
    }

    @SensorsDataInstrumented
    private void onBottomButtonClick(View view) {
        EventReporter.report(StringDecryptor.decrypt(""));
        // Taps go straight to navigation without checking flowStarted or the lifecycle state, so
        // every tap re-runs navigateToReward.
        scheduleNavigation();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private Unit startRewardFlow() {
        // The countdown is hidden even when the flow has already started.
        if (countdownText.getVisibility() != View.GONE) {
            countdownText.setVisibility(View.GONE);
        }
        if (!flowStarted) {
            EventReporter.report(StringDecryptor.decrypt(""));
            // Navigation from an activity that is not resumed is deferred: pendingShow makes
            // onResume call scheduleNavigation later.
            if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                scheduleNavigation();
            } else {
                pendingShow = true;
            }
        }
        return null;
    }

    private Unit updateCountdown(Integer progress) {
        // A zero value leaves the previous text in place. For example, ticks 3, 2, 1, 0 show the
        // tip formatted with 3, 2 and then 1, and keep the last one.
        if (progress != 0) {
            countdownText.setText(String.format(getString(R.string.guide_dialog_countdown_tip), progress));
        }
        return null;
    }

    private Unit showRewardBackground() {

        bgShown = true;

        this.bottomButton.setBackgroundResource(R.mipmap.guide_user_reward_dialog_bg3);
        if (countdownText.getVisibility() != View.VISIBLE) {
            countdownText.setVisibility(View.VISIBLE);
        }
        return null;
    }

    private void scheduleNavigation() {
        // Posting through ThreadUtils runs navigateToReward on the UI thread, whichever thread the
        // request came from.
        ThreadUtils.runInUIThread(() -> navigateToReward());
    }

    // Opens the reward page once the video ad is loaded; otherwise a second tap is needed to leave.
    private void navigateToReward() {
        // Set before branching, so even the toast path counts as started and onResume or
        // startRewardFlow will not repeat it.
        flowStarted = true;
        if (rewardVideoLoaded) {
            // Carries the reward text, the coin count and whether the reward background was shown.
            ARouter.getInstance().build(StringDecryptor.decrypt(""))
                    .withString(StringDecryptor.decrypt(""), rewardText)
                    .withInt(StringDecryptor.decrypt(""), coinCount)
                    .withBoolean(StringDecryptor.decrypt(""), bgShown)
                    .navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // On arrival the reward layout is hidden at once, and the reward video
                            // is shown on this activity 2000 ms later.
                            runOnUiThread(() -> hideCountdown());
                        }

                        private void showRewardAd() {
                            // The field is null after onDestroy, so a delayed show that fires
                            // after destruction does nothing.
                            if (rewardVideoAd != null) {
                                rewardVideoAd.show(mActivity);
                            }
                        }

                        private void hideCountdown() {
                            if (rewardLayout != null) {
                                rewardLayout.setVisibility(View.INVISIBLE);
                            }
                            ThreadUtils.runInUIThreadDelayed(() -> showRewardAd(), 2000L);
                        }
                    });
        } else {
            if (tappedOnce) {
                // A later tap without a loaded video opens a route with only the reward text and
                // closes the dialog.
                ARouter.getInstance().build(StringDecryptor.decrypt(""))
                        .withString(StringDecryptor.decrypt(""), rewardText)
                        .navigation();

                finish();

            } else {
                tappedOnce = true;
                Toast.makeText(this.getApplicationContext(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad is destroyed and its field set to null. Listener callbacks check these fields
        // before showing, so loads that finish after destruction are ignored.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
        if (fullScreenAd != null) {
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
    }

    private void loadBannerAd() {
        FrameLayout bannerLayout = findViewById(R.id.ad_content_layout);
        AdWorkerParams params = new AdWorkerParams();
        // The banner renders into ad_content_layout, and its wrapper stays hidden until the ad
        // loads.
        params.setBannerContainer(bannerLayout);
        bannerAd = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                params, new AdListener() {
            @Override
            public void onAdLoaded() {
                if (bannerAd != null) {
                    adWrapper.setVisibility(View.VISIBLE);
                    bannerAd.show(mActivity);
                }
            }
        });
        bannerAd.load();
    }

    private void loadFullScreenAd() {
        AdWorkerParams adParams = new AdWorkerParams();
        // With no container, the worker shows this ad on the activity as soon as it loads.
        adParams.setBannerContainer(null);
        fullScreenAd = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                adParams, new AdListener() {

            @Override
            public void onAdFailed(String message) {
                LogUtils.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }

            @Override
            public void onAdLoaded() {
                // A load that completes while the dialog is closing or destroyed is dropped
                // instead of shown.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                LogUtils.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                if (fullScreenAd != null) fullScreenAd.show(GuideRewardStartDialog.this);
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdShowed() {
                // The toast appears only in debug builds.
                if (AppUtils.isDebug()) {
                    ToastUtils.show(GuideRewardStartDialog.this, StringDecryptor.decrypt(""));
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                LogUtils.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            }
        });
        fullScreenAd.load();
        LogUtils.log(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }

    private void loadRewardVideoAd() {
        rewardVideoAd = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                null,
                new AdListener() {

                    // Runs after the video closes. It opens the reward route with the text,
                    // records the reward in RewardStateManager and finishes the dialog.
                    private void openRewardPage() {
                        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                                .withString(StringDecryptor.decrypt(""), rewardText).navigation();
                        RewardStateManager.setRewarded(true);
                        finish();
                    }

                    @Override
                    public void onAdLoaded() {
                        if (rewardVideoAd != null) {
                            // The flag is read by navigateToReward, and the eCPM of the loaded
                            // response is reported with event code 7.
                            rewardVideoLoaded = true;
                            AdReporter.reportEvent(7, String.valueOf(rewardVideoAd.getAdResponse().getEcpm()));
                        }

                    }

                    @Override
                    public void onAdShowed() {
                        AdStatsManager.getInstance().record(StringDecryptor.decrypt(""), -1);
                        RewardTipHelper.show();
                    }

                    @Override
                    public void onSkippedVideo() {
                        // Both skipping the video and watching it to the end lead into the
                        // full-screen ad.
                        loadFullScreenAd();
                    }

                    @Override
                    public void onVideoFinish() {
                        loadFullScreenAd();
                    }

                    @Override
                    public void onAdClosed() {
                        // Clears the stats recorded in onAdShowed and dismisses the tip before
                        // leaving.
                        AdStatsManager.getInstance().reset();
                        RewardTipHelper.dismiss();
                        // Posted to the UI thread because it navigates and finishes the activity.
                        runOnUiThread(() -> openRewardPage());
                    }
                });
        rewardVideoAd.load();
    }
}
