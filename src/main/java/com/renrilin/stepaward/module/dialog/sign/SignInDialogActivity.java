/*
 * Shows a sign-in dialog that loads the user's sign-in record through SignInDialogPresenter,
 * renders it, and lets the user sign in. initView binds the views, wires the click listeners,
 * starts loading the sign-in ad and the feed ad, and asks the presenter for the record and the
 * close-button setting. The presenter answers through the ISignInView callbacks signInData,
 * signInDataFail and setCloseIcon. When a record still has time to wait before the next sign-in, a
 * Timer counts it down once a second on the UI thread and then reveals the sign-in buttons. A
 * normal sign-in shows the loaded ad first if there is one, then posts the sign-in, routes to a
 * result page and closes.
 */
package com.renrilin.stepaward.module.dialog.sign;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseSimpleActivity;
import com.renrilin.stepaward.base.utils.ToastUtils;
import com.renrilin.stepaward.business.event.SystemActionEvent;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.book.step.StringDecryptor;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.AdPreloader;
import unnamed.SwitchUtils;
import unnamed.EventReporter;
import unnamed.BasePresenter;

@Route(path = "/main/Dialog/SignInDialog")
public class SignInDialogActivity extends BaseSimpleActivity implements ISignInView {
    /**
     * Both formats turn the remaining countdown into text; the first is used only while more than
     * an hour is left, the second for the last hour.
     */
    DateFormat hourDateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.CHINESE);
    DateFormat dateFormat = new SimpleDateFormat(StringDecryptor.decrypt(""), Locale.CHINESE);
    /**
     * Reused by every countdown tick to hold the remaining milliseconds for formatting, so no Date
     * is created each second.
     */
    Date date = new Date();

    {
        // The countdown is a duration: formatted in UTC, it is not shifted by the device's zone.
        hourDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }
    /**
     * Milliseconds elapsed in the countdown; it starts at 1000 because the first tick fires one
     * second after scheduling, and each tick adds 1000.
     */
    long current = 1000;
    @Autowired
    String enter;
    @Autowired
    boolean webSign;
    private SignInBean signInBean;
    /**
     * 顶部关闭按钮
     */
    ImageView ivDialogClose;
    SignView signView;
    TextView mTvNormalSignBtn;
    RelativeLayout mRlDoubleBtn;
    LinearLayout mTvAdvanceSignBtn;
    TextView mTvAdvanceSignTip;
    TextView tvMoreBtn;
    TextView tvTodayRemain;

    /**
     * 是否强制显示关闭按钮
     */
    private boolean showCloseForce;


    /**
     * 普通签到广告
     */
    private AdWorker mNormalSignInAdWorker;

    /**
     * 关闭广告
     */
    private AdWorker mCloseDialogAdWorker;

    /**
     * mNormalSignInAdLoaded decides whether a normal sign-in click shows an ad first;
     * isCloseAdHasOnLoad is set once the close ad has loaded.
     */
    private boolean mNormalSignInAdLoaded, isCloseAdHasOnLoad;

    FrameLayout mFlAdLayout;

    /**
     * Countdown timer; at most one is kept, it is replaced on each reload and cancelled in
     * onDestroy.
     */
    private Timer mTimer;

    private AdWorker mFlowAdWorker;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected BasePresenter getPresenter() {
        return createPresenter();
    }

    /**
     * A subclass can supply its own presenter here; the casts of mPresenter to
     * SignInDialogPresenter in this class need the presenter to be of this type.
     */
    protected SignInDialogPresenter createPresenter() {
        return new SignInDialogPresenter(this, this);
    }


    @Override
    protected void initView() {
        /*可以强制刷新界面*/
        if (webSign) {
            SignTimerController.getInstance(this).refreshManualTag(true);
        }

        mFlAdLayout = findViewById(R.id.fl_sign_award_ad_layout);
        ivDialogClose = findViewById(R.id.iv_dialog_close_btn);
        mRlDoubleBtn = findViewById(R.id.rl_sign_award_double_btn);
        signView = findViewById(R.id.sign_view);
        mTvNormalSignBtn = findViewById(R.id.tv_normal_sign);
        tvMoreBtn = findViewById(R.id.tv_more_btn);
        tvTodayRemain = findViewById(R.id.tv_today_remain);

        mTvAdvanceSignBtn = findViewById(R.id.tv_advance_sign_btn);
        mTvAdvanceSignTip = findViewById(R.id.tv_advance_sign_tip);

        // Listeners are set only after every view above has been found, since they use those
        // fields.
        initListeners();

        //如果开启了提前加载，则提前加载广告
        if (SwitchUtils.isPreloadEnabled()){
            AdPreloader.getInstance().preload(this, new SceneAdRequest(StringDecryptor.decrypt("")));
        }

        //加载普通签到广告
        loadNormalSignInAdWorker();

        //加载数据
        ((SignInDialogPresenter) mPresenter).loadSignInInfo();

        //获取关闭按钮配置
        ((SignInDialogPresenter) mPresenter).reqCloseIconAb();

        //初始化信息流广告
        initFlowAdWorker();
    }


    /**
     * 加载关闭广告
     */
    private void initCloseDialogAdWorker() {
        // Only one close ad worker is ever created; later calls return without loading again.
        if (mCloseDialogAdWorker != null) {
            return;
        }
        mCloseDialogAdWorker = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                null, new SimpleAdListener() {
            @Override
            public void onAdClosed() {
                // The dialog closes only after the close ad has been dismissed.
                finish();
            }

            @Override
            public void onAdLoaded() {
                isCloseAdHasOnLoad = true;
            }
        });
        mCloseDialogAdWorker.load();
    }


    private void initFlowAdWorker() {
        if (mFlowAdWorker != null) {
            return;
        }
        // The ad is shown inside mFlAdLayout, so this has to run after that view is bound in
        // initView.
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(mFlAdLayout);
        mFlowAdWorker = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")),
                adWorkerParams, new SimpleAdListener() {
            // The null check skips showing when onDestroy has already destroyed and cleared the
            // worker before loading finished.
            @Override
            public void onAdLoaded() {
                /*展示广告*/
                if (mFlowAdWorker != null) {
                    mFlowAdWorker.show(mActivity);
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
        mFlowAdWorker.load();

    }


    private void showBtnTipAnim() {
        // Nothing starts if the animation resource cannot be loaded; one Animation instance drives
        // both buttons, so they pulse in step.
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (animation != null) {
            animation.setInterpolator(new LinearInterpolator());
            mTvAdvanceSignBtn.startAnimation(animation);
            mTvNormalSignBtn.startAnimation(animation);
        }
    }


    private void initListeners() {

        // Shows the sign-in ad when one has loaded and lets its close or show-failure callbacks
        // post the sign-in; otherwise it signs in at once. The click is reported either way.
        mTvNormalSignBtn.setOnClickListener(v -> {
            //显示广告
            if (mNormalSignInAdWorker != null && mNormalSignInAdLoaded) {
                mNormalSignInAdWorker.show(SignInDialogActivity.this);
            } else {
                normalSignIn();
            }

            EventReporter.reportEvent(StringDecryptor.decrypt(""), enter);
        });


        mTvAdvanceSignBtn.setOnClickListener(v -> {

        });

        ivDialogClose.setOnClickListener(view -> {
            finish();
            EventReporter.reportEvent(StringDecryptor.decrypt(""), enter);
        });

        tvMoreBtn.setOnClickListener(v -> {
            finish();
        });

    }


    @Override
    protected boolean isPendingTransition() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only reports the event and leaves the
        // dialog open.
        EventReporter.reportEvent(StringDecryptor.decrypt(""), enter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The timer is null when no countdown was ever needed.
        if (mTimer != null) {
            mTimer.cancel();
        }

        EventBus.getDefault().unregister(this);

        if (mNormalSignInAdWorker != null) {
            mNormalSignInAdWorker.destroy();
            mNormalSignInAdWorker = null;
        }

        if (mFlowAdWorker != null) {
            mFlowAdWorker.destroy();
            // With the field cleared, a late onAdLoaded from the feed ad skips showing.
            mFlowAdWorker = null;
        }
    }


    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void finishRefresh() {
    }

    @Override
    public void finishLoadMore() {
    }

    @Override
    public void signInData(SignInBean signInBean) {
        this.signInBean = signInBean;

        // The event is reported before the null check, so a load that returns no record is still
        // counted.
        EventReporter.reportEvent(StringDecryptor.decrypt(""), enter);

        //数据加载成功
        if (signInBean == null) {
            return;
        }
        signView.setData(signInBean, enter);

        if (signInBean.isShowCommonSign()) {
            // The button label is formatted with the common sign-in coin amount.
            mTvNormalSignBtn.setText(String.format(StringDecryptor.decrypt(""), signInBean.getCommonSignInCoin()));
            mTvNormalSignBtn.setVisibility(View.VISIBLE);
        } else {
            mTvNormalSignBtn.setVisibility(View.GONE);
        }

        //A reload replaces the countdown of the earlier record.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        //距离下次签到还有时间，显示倒计时
        if (signInBean.getNextSignTimeMillis() > 0) {
            // While a wait remains, both sign-in controls stay hidden and the more button is shown
            // until the countdown ends.
            mRlDoubleBtn.setVisibility(View.GONE);
            mTvNormalSignBtn.setVisibility(View.GONE);
            tvMoreBtn.setVisibility(View.VISIBLE);
            // Reset so that each reload restarts the count from the first tick.
            current = 1000;

            if (mTimer == null) {
                mTimer = new Timer();

                // The task first runs one second after scheduling and then every second; the timer
                // thread only posts work, and the views are changed on the UI thread.
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(() -> {
                            // Example: with 5000 ms to wait, the ticks show 4, 3, 2 and 1 seconds
                            // left, and the fifth tick, at current 5000, cancels the task and
                            // shows the remaining count and buttons.
                            if (current >= signInBean.getNextSignTimeMillis()) {
                                // This is the TimerTask's cancel, which stops further ticks of
                                // this task.
                                cancel();

                                //显示剩余次数
                                tvTodayRemain.setText(StringDecryptor.decrypt("") + signInBean.getSignRemainCount() + StringDecryptor.decrypt(""));
                                mRlDoubleBtn.setVisibility(View.VISIBLE);
                                mTvNormalSignBtn.setVisibility(View.VISIBLE);
                                tvMoreBtn.setVisibility(View.GONE);
                            } else {
                                date.setTime(signInBean.getNextSignTimeMillis() - current);
                                // Example: with 3,700,000 ms to wait, the first tick leaves
                                // 3,699,000, which is above one hour, so the hour format is used;
                                // at 3,600,000 or less the shorter format applies.
                                if (date.getTime() > 3600 * 1000) {
                                    tvTodayRemain.setText(StringDecryptor.decrypt("") + hourDateFormat.format(date));
                                } else {
                                    tvTodayRemain.setText(StringDecryptor.decrypt("") + dateFormat.format(date));
                                }
                                current += 1000;
                            }
                        });
                    }
                }, 1000, 1000);
            }
        } else {
            //如果当前次数有剩余
            if (signInBean.getSignRemainCount() > 0) {
                // With sign-ins left for today, the double button is shown together with the
                // remaining count.
                mRlDoubleBtn.setVisibility(View.VISIBLE);
                tvTodayRemain.setText(StringDecryptor.decrypt("") + signInBean.getSignRemainCount() + StringDecryptor.decrypt(""));
            } else {
                // With no sign-ins left (a count of zero or below), every sign-in control is
                // hidden and the more button is offered.
                tvTodayRemain.setText(StringDecryptor.decrypt(""));
                mRlDoubleBtn.setVisibility(View.GONE);
                mTvNormalSignBtn.setVisibility(View.GONE);
                tvMoreBtn.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void signInDataFail() {
        //显示关闭按钮
        showCloseForce = true;
        // The flag keeps the close button visible even if the presenter later calls
        // setCloseIcon(false).
        setCloseIcon(true);
    }

    @Override
    public void doubleSuccess() {
    }

    @Override
    public void doubleFail() {
    }

    /**
     * 接受红包事件
     */
    @Subscribe
    public void onRedPacketEvent(RedPacketEvent event) {
        // Any red packet event requests the record again, which reruns signInData and restarts the
        // countdown.
        if (mPresenter != null) {
            ((SignInDialogPresenter) mPresenter).loadSignInInfo();
        }
    }

    @Override
    public void setCloseIcon(boolean isHide) {
        // The button fades in from half to full opacity over 400 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(400);
        ivDialogClose.setAnimation(alphaAnimation);
        // The button is visible when the forced flag is set or when true is passed; passing false
        // hides it only if no failure has forced it.
        ivDialogClose.setVisibility(showCloseForce || isHide ? View.VISIBLE : View.GONE);
    }


    /**
     * 接受系统动作事件
     */
    @Subscribe
    public void onReceiveSystemActionEvent(SystemActionEvent event) {
        EventReporter.reportEvent(StringDecryptor.decrypt(""), enter);
    }


    /**
     * 加载普通签到广告
     */
    private void loadNormalSignInAdWorker() {
        // Created anew on each call; the loaded flag stays false until this ad finishes loading.
        mNormalSignInAdWorker = new AdWorker(this, new SceneAdRequest(StringDecryptor.decrypt("")), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                mNormalSignInAdLoaded = true;
            }

            @Override
            public void onAdShowFailed() {
                // Both show-failure overloads and the close callback post the sign-in, so the user
                // is signed in whether or not the ad plays.
                normalSignIn();
            }

            @Override
            public void onAdClosed() {
                normalSignIn();
            }

            @Override
            public void onAdShowFailed(ErrorInfo errorInfo) {
                normalSignIn();
            }
        });
        mNormalSignInAdWorker.load();
    }


    /**
     * 普通签到
     */
    private void normalSignIn() {
        // Uses a separate presenter on the application context rather than mPresenter.
        SignInDialogPresenter signInPresenter = new SignInDialogPresenter(getApplicationContext());
        signInPresenter.postSignIn(2, new ICommonRequestListener<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean signInResultBean) {
                // Routes to the result page with the multiple, the entry value and the awarded
                // coins; a jump type and URL are added only when the result carries a jump module.
                Postcard postcard = ARouter.getInstance().build(StringDecryptor.decrypt(""))
                        .withInt(StringDecryptor.decrypt(""), signInResultBean.getSignInMultiple())
                        .withString(StringDecryptor.decrypt(""), enter)
                        .withInt(StringDecryptor.decrypt(""), signInResultBean.getSignInAwardCoin());
                if (signInResultBean.getJumpModule() != null) {
                    postcard.withInt(StringDecryptor.decrypt(""), signInResultBean.getJumpModule().getJumpType());
                    postcard.withString(StringDecryptor.decrypt(""), signInResultBean.getJumpModule().getJumpUrl());
                }


                postcard.navigation();

                // The dialog closes after navigating, so the result page takes its place.
                finish();
            }

            @Override
            public void onFail(String errorMessage) {
                ToastUtils.showToast(getApplicationContext(),StringDecryptor.decrypt(""));
                // On failure a toast is shown and the close button is forced visible so the user
                // can leave.
                showCloseForce = true;
                setCloseIcon(true);
            }
        });

    }

}
