/*
 * New-user reward dialog that plays a four-second loading bar while it loads a banner ad and up to
 * two video ads. When the bar ends, A/B test 67 decides the buttons: a video button plus a give-up
 * button, or a single read-now button. The ad listeners set readiness flags, and taps read those
 * flags to choose between showing an ad and skipping ahead. The reward flows call
 * RewardPresenter.fetchReward, whose callback comes back through onRewardFinished to close the
 * dialog and store the guide-finished flags. onDestroy releases all three ad workers.
 */
package com.renrilin.stepaward.module.dialog.guide.show;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseActivity;
import com.renrilin.stepaward.business.ab.CommonABTestManager;
import com.renrilin.stepaward.module.dialog.guide.GuideRewardUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.book.step.StringDecryptor;
import com.rn.io.utils.SpHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.views.ticker.TickerView;

import unnamed.EventReporter;
import unnamed.GuideRewardSetter;

/**
 * 新用户弹框
 */
@Route(path = "/main/Dialog/GuideShowRewardDialog")
public class GuideShowRewardDialogActivity extends BaseActivity implements RewardListener, View.OnClickListener {

    /**
     * These buttons become visible only when the progress animation ends, and the test group picks
     * which set appears.
     */
    private TextView giveUpButton;
    private RelativeLayout videoButton;
    private TextView readNowButton;


    /**
     * Filled by the ARouter injector from the launching Intent and shown in the ticker view by
     * initView.
     */
    @Autowired
    String rewardTitle;
    private LinearLayout loadingLayout;
    private ProgressBar loadingProgress;
    private TickerView tickerView;
    private FrameLayout bannerContainer;
    private RewardPresenter presenter;


    /**
     * videoAd is created only for the matching test group, so it can stay null for the whole
     * session.
     */
    private AdWorker videoAd;
    private AdWorker flowAd;
    private AdWorker rewardVideoAd;
    /**
     * Each flag is set only by its ad's onAdLoaded, and a tap reads it before it tries to show
     * that ad.
     */
    private boolean rewardAdReady;
    private boolean videoAdReady;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_guide_show_reward_dialog;
    }

    @Override
    protected boolean isPendingTransition() {
        return true;
    }

    @Override
    protected void initView() {
        bannerContainer = findViewById(R.id.fl_guide_reward_layout);
        tickerView = findViewById(R.id.tv_guide_reward_dialog_title);
        readNowButton = findViewById(R.id.tv_guide_reward_read_now_btn);
        readNowButton.setOnClickListener(this::onReadNowClicked);
        loadingLayout = findViewById(R.id.ll_award_loading);
        loadingProgress = findViewById(R.id.pb_award_loading_progress);
        giveUpButton = findViewById(R.id.tv_hundred_yuan_video_give_up_btn);
        videoButton = findViewById(R.id.rl_hundred_yuan_video_btn);

        findViewById(R.id.tv_guide_reward_read_now_btn).setOnClickListener(this);
        findViewById(R.id.rl_hundred_yuan_video_btn).setOnClickListener(this);
        findViewById(R.id.tv_hundred_yuan_video_give_up_btn).setOnClickListener(this);

        // If the launching Intent had no title extra, rewardTitle is null here.
        tickerView.setText(rewardTitle);
        presenter = new RewardPresenter(this);

        // The banner ad shows itself as soon as it loads, so it needs no later trigger.
        initFlowAdWorker();//Ad load
        // The video ad loads only when test 67 returns the matching group; see
        // loadVideoAdOnAbTest.
        CommonABTestManager.requestTestGroup(67, (position, group) -> loadVideoAdOnAbTest(position, group));
        // The reward video ad is loaded for every group, because the give-up path in onClick uses
        // it whenever it is ready.
        loadRewardVideoAd();
        startProgressAnimation();
        presenter = new RewardPresenter(this);
        EventReporter.report(StringDecryptor.decrypt(""));
    }

    private void initFlowAdWorker() {
        // The early return keeps a second call from building another worker and dropping the
        // first.
        if (flowAd != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(bannerContainer);
        flowAd = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")), adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                // onDestroy sets flowAd to null, so a load that completes after destruction shows
                // nothing.
                if (flowAd != null) {

                    flowAd.show(mActivity);
                }
            }

            @Override
            public void onAdFailed(String errorInfo) {
                super.onAdFailed(errorInfo);
            }
        });
        flowAd.load();
    }

    /**
     * Because super is not called, the back key leaves the dialog open, and the user can leave
     * only through the button flows.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled for this dialog
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_hundred_yuan_video_give_up_btn) {
            // If the reward ad has not loaded yet, a give-up tap skips it and goes straight to the
            // reward flow; once shown, its close or show-failure callbacks finish the flow.
            if (rewardVideoAd != null && rewardAdReady) {
                rewardVideoAd.show(this);
            } else {
                finishRewardFlow();
            }
            EventReporter.report(StringDecryptor.decrypt(""));
        } else if (id == R.id.tv_guide_reward_read_now_btn) {
            if (presenter != null) {
                presenter.fetchReward();
            } else {
                onRewardFinished();
            }
            EventReporter.report(StringDecryptor.decrypt(""));
        } else if (id == R.id.rl_hundred_yuan_video_btn) {
            EventReporter.report(StringDecryptor.decrypt(""));
            // When the video ad is missing or still loading, the user gets a toast and the dialog
            // stays open for another try.
            if (videoAd != null && videoAdReady) {
                videoAd.show(this);
            }else {
                Toast.makeText(this, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void finishRewardFlow() {
        // Without a presenter, the dialog still closes by calling onRewardFinished directly, with
        // no network request.
        if (presenter != null) {
            presenter.fetchReward();
        } else {
            onRewardFinished();
        }
    }

    @SensorsDataInstrumented
    private void onReadNowClicked(View view) {
        if (presenter != null) {
            presenter.fetchReward();
        }
        EventReporter.report(StringDecryptor.decrypt(""));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    private void startProgressAnimation() {
        // The progress runs from 0 to 10000 over 4000 ms; onAnimationEnd fires once it reaches
        // 10000.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 10000);
        progressAnimator.setDuration(4000);
        progressAnimator.addUpdateListener(this::updateProgress);
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //Loading progress finish, giveUp and readNow button display
                loadingLayout.setVisibility(View.GONE);
                // This uses the same group test as loadVideoAdOnAbTest, so the video button
                // appears only in the group that also loaded the video ad.
                CommonABTestManager.requestTestGroup(67, (position, group) -> {
                    if (group.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
                        videoButton.setVisibility(View.VISIBLE);
                        giveUpButton.setVisibility(View.VISIBLE);
                    } else {
                        readNowButton.setVisibility(View.VISIBLE);
                    }
                });
                showBtnTipAnim();
            }
        });
        progressAnimator.start();
    }


    private void loadVideoAdOnAbTest(int position, String group) {
        // For any other group videoAd stays null, and onClick falls back to the toast.
        if (group.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            loadVideoAd();
        }
    }

    private void loadVideoAd() {
        videoAd = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")), null, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                videoAdReady = true;
            }


            @Override
            public void onAdClosed() {
                // Closing the video ad ends the dialog through the reward request, as the other
                // buttons do.
                if (presenter != null) {
                    presenter.fetchReward();
                } else {
                    onRewardFinished();
                }
            }

            @Override
            public void onVideoFinish() {
                Toast.makeText(GuideShowRewardDialogActivity.this, StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();

            }
        });
        videoAd.load();
    }

    private void updateProgress(ValueAnimator animation) {
        // The null check skips progress updates if the bar view was not found.
        if (loadingProgress != null) {
            loadingProgress.setProgress((Integer) animation.getAnimatedValue());
        }
    }


    @Override
    public void onRewardFinished() {
        // finish() only schedules the close, so the preference and guide flags below are still
        // written.
        finish();
        SpHelper.putBoolean(StringDecryptor.decrypt(""), true);
        GuideRewardUtils.setIsFinishGuide(true);
        GuideRewardSetter.apply(true);
        GuideRewardUtils.setWatchedNewUserAd(true);
    }

    private void loadRewardVideoAd() {
        rewardVideoAd = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")), null, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // Once this is true, the next give-up tap shows this ad instead of finishing at
                // once.
                rewardAdReady = true;
            }


            // Both show-failure callbacks and the close callback lead to finishRewardFlow, so a
            // failed ad never leaves the user stuck on the dialog.
            @Override
            public void onAdShowFailed() {
                 finishRewardFlow();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                finishRewardFlow();
            }

            @Override
            public void onAdClosed() {
                finishRewardFlow();
            }
        });
        rewardVideoAd.load();
    }

    private void showBtnTipAnim() {
        // The linear interpolator keeps the scale pulse at a constant speed.
        Animation tipAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (tipAnim != null) {
            tipAnim.setInterpolator(new LinearInterpolator());
            CommonABTestManager.requestTestGroup(67, (position, group) -> applyTipAnimation(tipAnim, position, group));
        }
    }

    private void applyTipAnimation(Animation animation, int position, String group) {
        // The pulse goes to the button that this group actually shows: the video button or the
        // read-now button.
        if (group.equalsIgnoreCase(StringDecryptor.decrypt(""))) {
            videoButton.startAnimation(animation);
        } else {
            readNowButton.startAnimation(animation);
        }
    }

    @Override
    protected void onDestroy() {
        // Each worker is destroyed and then set to null, so later listener callbacks that check
        // for null do nothing.
        super.onDestroy();
        if (flowAd != null) {
            flowAd.destroy();
            flowAd = null;
        }
        if (videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }
}
