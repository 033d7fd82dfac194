/*
 * Shows the result of a sign-in: the reward coin count, a rotating light image, a sign-in calendar
 * filled by the presenter, and a banner ad that is loaded as soon as the view starts. When
 * multiple is above 1, it preloads a reward video and shows a double button. Finishing that video
 * asks the presenter for the doubled award, which answers through doubleSuccess or doubleFail. The
 * button's click handler and the video's listener share state through mVideoLoaded,
 * mVideoLoadFailed and mLoadingVisible. Closing first runs a one-time jump on the first sign-in,
 * and onDestroy releases the ads and the EventBus registration made in initView.
 */
package com.renrilin.stepaward.module.dialog.sign;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseSimpleActivity;
import com.renrilin.stepaward.base.utils.ToastUtils;
import com.renrilin.stepaward.business.event.SystemActionEvent;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;
import com.xm.ark.adcore.ad.listener.AdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.JumpHelper;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.support.views.ticker.TickerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.EventReporter;

@Route(path = "/main/Dialog/SignInResultDialog")
public class SignInResultDialogActivity extends BaseSimpleActivity implements ISignInView {

    /**
     * These view fields are bound in initView and stay null until it runs.
     */
    FrameLayout mFlAdLayout;
    RelativeLayout mRlDoubleBtn;
    RelativeLayout mLoadingLayout;
    RelativeLayout mDoubleBtnContainer;
    LottieAnimationView mLoadingView;
    SignView signView;
    TickerView tvRewardCoin;
    TextView tvMultiple;
    TextView tvMoreBtn;
    TextView mTvSignDoubleBtn;
    /**
     * Set only while the loading overlay is visible. When the double video finishes loading, its
     * onAdLoaded checks this flag to show the video at once to a user who tapped before loading
     * was done.
     */
    private boolean mLoadingVisible;

    @Autowired
    String enter;

    @Autowired
    int rewardCoin;

    @Autowired
    int multiple;

    @Autowired
    int jumpType;

    @Autowired
    String jumpUrl;

    ImageView ivLight;
    private AdWorker mFlowAdWorker;
    private AdWorker mDoubleAdWorker;
    private AdWorker mNewInsertAdWorker;
    /**
     * These flags are set only by the double video's listener and are never reset here. Together
     * they choose the branch the double button takes on a tap.
     */
    private boolean mVideoLoaded;
    private boolean mVideoLoadFailed;

    RotateAnimation rotateAnimation;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in_result;
    }

    @Override
    protected SignInDialogPresenter getPresenter() {
        // Main presenter for this screen. jumpIfFirstSignIn builds a separate one-argument
        // instance.
        return new SignInDialogPresenter(this, this);
    }

    @Override
    protected void initView() {
        mFlAdLayout = findViewById(R.id.fl_sign_award_ad_layout);
        mRlDoubleBtn = findViewById(R.id.rl_sign_award_double_btn);
        signView = findViewById(R.id.sign_view);
        tvRewardCoin = findViewById(R.id.tv_reward_coin);
        tvMultiple = findViewById(R.id.tv_multiple);
        tvMoreBtn = findViewById(R.id.tv_more_btn);
        ivLight = findViewById(R.id.iv_light);
        mTvSignDoubleBtn = findViewById(R.id.tv_double_btn);
        mLoadingView = findViewById(R.id.view_loading);
        mLoadingLayout = findViewById(R.id.rl_loading);
        mDoubleBtnContainer = findViewById(R.id.rl_double_btn_container);
        initListeners();
        // Needed for the @Subscribe handlers below. It is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ((SignInDialogPresenter) mPresenter).loadSignInInfo();
        tvRewardCoin.setText(rewardCoin + "");
        playLightAnim();
        initFlowAdWorker();
        // When multiple is 1 or less, mDoubleAdWorker stays null, so the click handler and
        // onDestroy null-check it.
        if (multiple > 1) {
            initDoubleAdWorker();
            showDoubleBtn(true);
        }
        EventReporter.report(StringDecryptor.decrypt(""), enter);
    }

    private void initListeners() {
        findViewById(R.id.tv_give_up).setOnClickListener(v -> {
            EventReporter.report(StringDecryptor.decrypt(""),
                    enter);
            // Starts loading the insert ad before close finishes the activity. onDestroy destroys
            // this worker along with the others.
            initNewInsertAdWorker();
            close();
        });

        tvMoreBtn.setOnClickListener(v -> close());

        mTvSignDoubleBtn.setOnClickListener(v -> {
            // If the video is loaded, it is shown. If loading failed, a toast appears. Otherwise
            // the loading overlay appears, and onAdLoaded shows the video later. The report at the
            // end is sent in all three cases.
            if (mVideoLoaded) {
                if (mDoubleAdWorker != null) {
                    mDoubleAdWorker.show(mActivity);
                }
            } else if (mVideoLoadFailed){
                ToastUtils.show(getApplicationContext(),
                        StringDecryptor.decrypt(""));
            } else {
                showLoadingLayout();
            }
            EventReporter.report(StringDecryptor.decrypt(""),
                    enter);
        });
    }

    private void playLightAnim() {
        // Pivots at the image's centre (0.5 of its own width and height) and makes one full turn
        // every 3000 ms. It repeats until onDestroy cancels it.
        rotateAnimation = new RotateAnimation(
                0f,
                360f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
        );
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        ivLight.startAnimation(rotateAnimation);
    }

    private void initFlowAdWorker() {
        // Guard so a second call cannot create and load another banner worker.
        if (mFlowAdWorker != null) {
            return;
        }
        AdWorkerParams params = new AdWorkerParams();
        // The banner renders inside mFlAdLayout and is shown as soon as it loads.
        params.setBannerContainer(mFlAdLayout);
        mFlowAdWorker = new AdWorker(this,
                new SceneAdRequest(StringDecryptor.decrypt("")),
                params,
                new AdListener() {
                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdLoaded() {
                        if (mFlowAdWorker != null) {
                            mFlowAdWorker.show(mActivity);
                        }
                    }
                });
        mFlowAdWorker.load();
    }

    private void initDoubleAdWorker() {
        // No params are given, so the video has no container and is shown only through
        // show(mActivity).
        mDoubleAdWorker = new AdWorker(this,
                new SceneAdRequest(StringDecryptor.decrypt("")),
                null,
                new AdListener() {
                    @Override
                    public void onRewardFinish() {
                        // Hides the double button, then requests the doubled award, which returns
                        // through doubleSuccess or doubleFail.
                        showDoubleBtn(false);
                        if (mPresenter != null) {
                            ((SignInDialogPresenter) mPresenter).loadDoubleAwardInfo();
                        }
                    }

                    @Override
                    public void onAdLoaded() {
                        mVideoLoaded = true;
                        // Shows the video automatically only if the user already tapped and is
                        // waiting on the overlay. Otherwise it waits for the next tap.
                        if (mLoadingVisible) {
                            mDoubleAdWorker.show(mActivity);
                            dismissLoadingLayout();
                        }
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        // From now on, taps show a toast instead of the loading overlay.
                        mVideoLoadFailed = true;
                        ToastUtils.show(getApplicationContext(),
                                StringDecryptor.decrypt(""));
                        dismissLoadingLayout();
                    }
                });
        mDoubleAdWorker.load();
    }

    private void initNewInsertAdWorker() {
        mNewInsertAdWorker = new AdWorker(this,
                new SceneAdRequest(StringDecryptor.decrypt("")),
                null,
                new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (mNewInsertAdWorker != null) {
                            mNewInsertAdWorker.show(SignInResultDialogActivity.this);
                        }
                    }
                });
        mNewInsertAdWorker.load();
    }

    private void close() {
        // The jump check must run before finish so the target opens from this activity.
        jumpIfFirstSignIn();
        finish();
    }

    // On the first sign-in, open the configured jump target before closing.
    private void jumpIfFirstSignIn() {
        SignInDialogPresenter presenter = new SignInDialogPresenter(this);
        // The first-sign-in flag is written only when jumpUrl is non-empty. A first sign-in
        // without a URL leaves the flag unset, so a later launch that has a URL still jumps.
        if (presenter.isFirstSignIn()){
            if (!TextUtils.isEmpty(jumpUrl)){
                presenter.setFirstSignIn();
                jumpOtherModule();
            }

        }
    }

    private void playLoadingAnim() {
        // Loops the Lottie animation until dismissLoadingLayout cancels it.
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setAnimation(StringDecryptor.decrypt(""));
        mLoadingView.setRepeatMode(ValueAnimator.RESTART);
        mLoadingView.setRepeatCount(ValueAnimator.INFINITE);
        mLoadingView.playAnimation();
    }

    private void showBtnTipAnim() {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_sign_btn_tip_scale);
        // Guards against loadAnimation returning null.
        if (animation != null) {
            animation.setInterpolator(new LinearInterpolator());
            mDoubleBtnContainer.startAnimation(animation);
        }
    }

    private void showDoubleBtn(boolean show) {
        // Showing the button displays the multiple text and hides the "more" button. Hiding it
        // restores the "more" button.
        if (show) {
            mRlDoubleBtn.setVisibility(View.VISIBLE);
            tvMultiple.setText(StringDecryptor.decrypt("") + multiple);
            showBtnTipAnim();
            tvMoreBtn.setVisibility(View.GONE);
        } else {
            mTvSignDoubleBtn.clearAnimation();
            mRlDoubleBtn.setVisibility(View.GONE);
            tvMoreBtn.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingLayout() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadingVisible = true;
        playLoadingAnim();
    }

    private void dismissLoadingLayout() {
        mLoadingLayout.setVisibility(View.GONE);
        mLoadingVisible = false;
        mLoadingView.cancelAnimation();
    }

    @Override
    protected boolean isPendingTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
        EventReporter.report(StringDecryptor.decrypt(""), enter);
    }

    /**
     * These ISignInView callbacks have no effect on this screen.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void setCloseIcon(boolean isShow) {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void signInData(SignInBean bean) {
        // A null bean is ignored, and the calendar keeps whatever it showed before.
        if (bean != null) {
            signView.setData(bean, enter);
        }
    }

    @Override
    public void signInDataFail() {

    }

    @Override
    public void doubleSuccess() {
        // For example, rewardCoin 50 with multiple 2 displays 100.
        tvRewardCoin.setText(multiple * rewardCoin + "");
        showDoubleBtn(false);
        tvMoreBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
        if (mFlowAdWorker != null) {
            mFlowAdWorker.destroy();
        }
        if (mDoubleAdWorker != null) {
            mDoubleAdWorker.destroy();
        }
        if (mNewInsertAdWorker != null) {
            mNewInsertAdWorker.destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void doubleFail() {
        // Restores the double button so the user can try again after the failure toast.
        showDoubleBtn(true);
        ToastUtils.show(getApplicationContext(), StringDecryptor.decrypt(""));
    }

    @Subscribe
    public void onReceiveSystemActionEvent(SystemActionEvent event) {
        // A system action event is only reported and does not change the UI.
        EventReporter.report(StringDecryptor.decrypt(""), enter);
    }

    @Subscribe
    public void onRedPacketEvent(RedPacketEvent event) {
        // Reloads the sign-in info, which reaches the calendar again through signInData.
        if (mPresenter != null) {
            ((SignInDialogPresenter) mPresenter).loadSignInInfo();
        }
    }

    private void jumpOtherModule() {
        // Does nothing when jumpUrl is null or empty.
        if (!TextUtils.isEmpty(jumpUrl)) {
            if (jumpType == 2) {
                JumpHelper.open(this, jumpUrl);
            } else {
                ARouter.getInstance().build(Uri.parse(jumpUrl)).navigation();
            }

        }
    }
}
