/*
 * Shows the sign-in reward dialog. The JSON passed in the intent is parsed into a
 * SignInDialogBean, which drives the title, the body text and a seven-day progress row. Three ad
 * workers run beside it: a feed ad loaded into the container, an optional rewarded ad behind the
 * double button, and an ad shown when the dialog closes. initView fixes the order: views are
 * bound, listeners are set, and the bean is parsed before any worker or binding reads it; then the
 * countdown starts and the presenter is asked for the close-ad setting. Presenter answers arrive
 * through onShowAdResult and onRewardDoubled and are moved onto the UI thread.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.renrilin.stepaward.module.sign.SignInDialogBean;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.book.step.StringDecryptor;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.HashMap;
import java.util.Locale;

/**
 * 功能说明：签到弹窗页面
 */
@Route(path = "/main/Dialog/SignAwardDialog")
public class SignAwardDialogActivity extends BaseSimpleActivity<SignAwardPresenter> implements SignAwardView {
    /**
     * Set from an intent extra by SignAwardDialogActivity$$ARouter$$Autowired before initView
     * parses it.
     */
    @Autowired
    String signInJson;

    /**
     * Set only by the close ad's onAdLoaded. While it is false, the close button finishes at once
     * without asking for the close-ad setting.
     */
    private boolean adLoaded;
    /**
     * Close-ad setting from the presenter. It is null until onShowAdResult stores a result, and
     * while it is null the close button requests it again.
     */
    private SignInShowAdBean showAdBean;
    private AdWorker closeAdWorker;
    private AdWorker flowAdWorker;
    /**
     * Stays null when the bean does not ask for a double reward, so the double button then shows
     * no ad.
     */
    private AdWorker doubleAdWorker;
    private SignInDialogBean signInBean;

    RelativeLayout dialogLayout;
    FrameLayout adContainer;
    LinearLayout sevenDayLayout;
    TickerView titleTicker;
    TextView titleLeft;
    TextView titleRight;
    TextView contentText;
    RelativeLayout doubleBtnLayout;

    ImageView closeButton;
    TextView countDownText;
    ImageView lightImage;

    TextView doubleBtnText;

    /**
     * A single Runnable instance, so onDestroy removes the same callback that startCountDown
     * posts.
     */
    private final Runnable countDownRunnable = this::updateCountDown;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_award_page;
    }

    @Override
    protected SignAwardPresenter getPresenter() {
        return createPresenter();
    }

    @Override
    protected void initView() {
        dialogLayout = findViewById(R.id.rl_sign_award_dialog_layout);
        adContainer = findViewById(R.id.fl_sign_award_ad_layout);
        sevenDayLayout = findViewById(R.id.ll_sign_7day_layout);
        titleTicker = findViewById(R.id.tv_sign_award_dialog_title);
        titleLeft = findViewById(R.id.tv_sign_award_dialog_title_left);
        titleRight = findViewById(R.id.tv_sign_award_dialog_title_right);
        contentText = findViewById(R.id.tv_sign_award_dialog_content);
        doubleBtnLayout = findViewById(R.id.rl_sign_award_double_btn);
        closeButton = findViewById(R.id.iv_sign_award_dialog_close);
        countDownText = findViewById(R.id.tv_sign_award_dialog_count_down);
        lightImage = findViewById(R.id.iv_sign_award_dialog_7day_light);
        doubleBtnText = findViewById(R.id.tv_sign_award_double_btn);

        initListeners();

        // A parse failure falls back to a new bean, so the workers and bindSignData below have an
        // object to read.
        try {
            signInBean = JSON.parseObject(signInJson, SignInDialogBean.class);
        } catch (Exception e) {
            signInBean = new SignInDialogBean();
            e.printStackTrace();
        }
        initFlowAdWorker();
        initDoubleAdWorker();
        initCloseDialogAdWorker();
        bindSignData();
        startCountDown();
        // Asks for the close-ad setting; the answer comes back through onShowAdResult.
        if (mPresenter != null) {
            mPresenter.requestShowAd(false);
        }
    }

    /**
     * 初始化关闭弹窗广告对象
     */
    private void initCloseDialogAdWorker() {
        // This guard keeps a second call from creating and loading another worker; the two other
        // init methods use the same guard.
        if (closeAdWorker != null) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(StringDecryptor.decrypt(""));
        closeAdWorker = new AdWorker(this, adRequest, null, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                adLoaded = true;
            }

            @Override
            public void onAdClosed() {
                // The dialog ends when the user dismisses the close ad, because the close click
                // only hid the layout.
                finish();
            }
        });
        closeAdWorker.load();
    }

    /**
     * 初始化双倍奖励
     */
    private void initDoubleAdWorker() {
        // When the bean disables doubling, no rewarded ad is loaded and the double button keeps
        // the visibility set by its layout.
        if (doubleAdWorker != null || !signInBean.isShowDouble()) {
            return;
        }
        SceneAdRequest adRequest = new SceneAdRequest(StringDecryptor.decrypt(""));
        doubleAdWorker = new AdWorker(this, adRequest, null, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // The double button appears only once the rewarded ad has loaded.
                showDoubleBtn(true);
            }

            @Override
            public void onRewardFinish() {
                // After the reward ad completes, the button is hidden and the presenter is asked
                // for the doubled reward, which comes back through onRewardDoubled.
                showDoubleBtn(false);
                if (mPresenter != null) {
                    mPresenter.loadDoubleAwardInfo();
                }
            }
        });
        doubleAdWorker.load();
    }

    /**
     * 初始化信息流广告对象
     */
    private void initFlowAdWorker() {
        if (flowAdWorker != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The feed ad renders into adContainer, so initView must bind the views before this method
        // runs.
        adWorkerParams.setBannerContainer(adContainer);
        SceneAdRequest adRequest = new SceneAdRequest(StringDecryptor.decrypt(""));
        flowAdWorker = new AdWorker(this, adRequest, adWorkerParams, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                if (flowAdWorker != null) {
                    flowAdWorker.show(SignAwardDialogActivity.this);
                }
            }

            @Override
            public void onAdClicked() {
                // 上报广告点击事件
                reportSignClick(StringDecryptor.decrypt(""), signInBean);
            }


        });
        flowAdWorker.load();
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        // The close click works in three steps. If no close ad has loaded, the activity finishes.
        // If the setting is still unknown, it requests the setting and waits for onShowAdResult.
        // Otherwise isShow 1 shows the ad and hides the dialog, and any other value finishes.
        closeButton.setOnClickListener(v -> {
            reportSignClick(StringDecryptor.decrypt(""), signInBean);
            if (!adLoaded) {
                finish();
                return;
            }
            if (showAdBean == null) {
                // 请求关闭广告相关信息
                mPresenter.requestShowAd(true);
                return;
            }
            if (showAdBean.getIsShow() == 1) {
                // 关闭弹窗时展示广告
                closeAdWorker.show(SignAwardDialogActivity.this);
                // The dialog is hidden but not finished, so the activity stays alive until the
                // close ad's onAdClosed calls finish.
                dialogLayout.setVisibility(View.INVISIBLE);
            } else {
                finish();
            }
        });
        // The click is reported to statistics even when no rewarded ad worker exists.
        doubleBtnLayout.setOnClickListener(v -> {
            // 双倍奖励按钮点击
            if (doubleAdWorker != null) {
                doubleAdWorker.show(SignAwardDialogActivity.this);
            }
            reportSignClick(StringDecryptor.decrypt(""), signInBean);
            StatisticsManager.getInstance(SignAwardDialogActivity.this)
                    .report(
                            signInBean.getFromTitle(),
                            StringDecryptor.decrypt(""),
                            "");
        });
    }

    /**
     * Builds a four-entry map of the button type, the reward as text, the coin source and the
     * source title, and sends it as one statistics event.
     */
    private void reportSignClick(String btnType, SignInDialogBean signBean) {
        final HashMap<String, String> map = new HashMap<>();
        map.put(StringDecryptor.decrypt(""), btnType);
        map.put(StringDecryptor.decrypt(""), String.valueOf(signBean.getReward()));
        map.put(StringDecryptor.decrypt(""), signBean.getCoinFrom());
        map.put(StringDecryptor.decrypt(""), signBean.getFromTitle());
        StatisticsManager.getInstance(
                getApplicationContext()).report(
                StringDecryptor.decrypt(""),
                map);
    }

    /**
     * 签到相关信息显示
     */
    private void bindSignData() {
        int signDay = signInBean.getSignDay();
        int reward = signInBean.getReward();
        String rmb = signInBean.getRmb();
        // A null or empty unit falls back to RewardUnitUtils' default unit.
        String rewardUnit = TextUtils.isEmpty(signInBean.getRewardUnit()) ? RewardUnitUtils.getDefaultUnit() : signInBean.getRewardUnit();
        titleLeft.setText(StringDecryptor.decrypt(""));
        titleTicker.setText(String.valueOf(reward));
        // On day 7 with a red-packet amount, the title shows rmb instead of the coin reward. For
        // example, signDay 7, reward 100 and rmb "1.5" show 1.5.
        if (signDay == 7 && !TextUtils.isEmpty(rmb)) {
            // 连签7天且有红包时显示红包金额
            titleTicker.setText(rmb);
        }
        titleRight.setText(rewardUnit);

        // 正文信息
        boolean rmbNotNull = !TextUtils.isEmpty(signInBean.getRmb());
        String content;
        // Days below 6 use a text that includes rmb when it is present; day 6 and later use a text
        // with the day only. The result is rendered as HTML.
        if (signDay < 6) {
            content = rmbNotNull ?
                    String.format(Locale.CHINA, StringDecryptor.decrypt(""), signDay, signInBean.getRmb()) :
                    String.format(Locale.CHINA, StringDecryptor.decrypt(""), signDay);
        } else {
            content = String.format(Locale.CHINA, StringDecryptor.decrypt(""), signDay);
        }
        contentText.setText(Html.fromHtml(content));

        // The row is cleared first, so binding again does not append a second set of seven cells.
        sevenDayLayout.removeAllViews();
        // Cells 1 to 6 show a hook when i <= signDay and a coin otherwise. Cell 7 shows a gift or
        // a red packet, opened or closed.
        for (int i = 1; i <= 7; i++) {
            View awardItem = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.view_sign_dialog_award_item, null);
            sevenDayLayout.addView(awardItem);
            TextView signDayText = awardItem.findViewById(R.id.tv_sign_day);
            ImageView signIcon = awardItem.findViewById(R.id.iv_sign_icon);
            ImageView giftImage = awardItem.findViewById(R.id.iv_sign_gift);
            FrameLayout itemLayout = awardItem.findViewById(R.id.rl_sing_layout_bg);

            signDayText.setVisibility(View.GONE);
            signIcon.setVisibility(View.GONE);
            giftImage.setVisibility(View.GONE);

            signDayText.setText(String.format(Locale.CHINA, StringDecryptor.decrypt(""), i));
            if (i <= 6) {
                // 前6天
                signDayText.setVisibility(View.VISIBLE);
                signIcon.setVisibility(View.VISIBLE);
                // For example, signDay 3 marks cells 1 to 3 as signed and cells 4 to 6 as
                // unsigned.
                if (i <= signDay) {
                    // 已签到
                    signIcon.setBackgroundResource(R.mipmap.icon_sign_award_dialog_item_hook);
                    itemLayout.setBackgroundResource(R.drawable.bg_sign_award_dialog_sign);
                } else {
                    // 未签到
                    signIcon.setBackgroundResource(R.mipmap.icon_sign_award_dialog_coin);
                    itemLayout.setBackgroundResource(R.drawable.bg_sign_award_dialog_no_sign);
                }
            } else {
                // 第7天
                giftImage.setVisibility(View.VISIBLE);
                // Any multiple of 7 passes this test, including 0 and 14, and each one starts the
                // light animation.
                if (signDay % 7 == 0) {
                    // 已领取
                    if (rmbNotNull) {
                        giftImage.setBackgroundResource(R.mipmap.icon_sign_award_dialog_open_redpack);
                    } else {
                        // The day label stays hidden under an opened red packet but shows under an
                        // opened gift.
                        signDayText.setVisibility(View.VISIBLE);
                        giftImage.setBackgroundResource(R.mipmap.icon_sign_award_dialog_open_gift);
                    }
                    // 开始礼物光环旋转
                    startLightAnimation();
                } else {
                    // 没有领取
                    signDayText.setVisibility(View.VISIBLE);
                    if (rmbNotNull) {
                        giftImage.setBackgroundResource(R.mipmap.icon_sign_award_dialog_redpack);
                    } else {
                        giftImage.setBackgroundResource(R.mipmap.icon_sign_award_dialog_gift);
                    }
                }
            }

            // The cast relies on addView having run first. Inflating with a null root leaves the
            // view without params, and addView gives it the LinearLayout's default params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) awardItem.getLayoutParams();
            // The left margin goes only between cells, not before the first one.
            if (i != 1) {
                params.setMargins(getResources().getDimensionPixelOffset(R.dimen.base_dp_8), 0, 0, 0);
            }
            params.width = getResources().getDimensionPixelOffset(R.dimen.base_dp_32);
            params.height = getResources().getDimensionPixelOffset(R.dimen.base_dp_37);
            // Weight 1 splits the row's spare width equally across the seven cells on top of the
            // 32dp base width.
            params.weight = 1;
            awardItem.setLayoutParams(params);
        }
    }

    @Override
    public void onShowAdResult(SignInShowAdBean adBean, boolean isSuccess) {
        // Stored even when the request fails, so a null result lets the next close click request
        // the setting again.
        this.showAdBean = adBean;
        // Posted to the UI thread because the result shows an ad and changes views.
        runOnUiThread(() -> {
            if (isSuccess) {
                if (adBean.getIsShow() == 1) {
                    // 关闭弹窗时展示广告
                    closeAdWorker.show(SignAwardDialogActivity.this);
                    dialogLayout.setVisibility(View.INVISIBLE);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Each tick is posted one second after the previous one ran.
        countDownText.postDelayed(countDownRunnable, 1000);
    }

    /**
     * 更新倒计时文本
     */
    private void updateCountDown() {
        try {
            // The countdown value is the TextView's own text. For example, "3" becomes 2, 1 and
            // then 0, and the next tick sees 0 and reveals the close button after four seconds.
            // Text that is not a number lands in the catch and stops the countdown.
            int countDown = Integer.valueOf(countDownText.getText().toString());
            if (countDown < 1) {
                countDownText.setVisibility(View.GONE);
                closeButton.setVisibility(View.VISIBLE);
            } else {
                countDownText.setText(String.valueOf(countDown - 1));
                startCountDown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setDoubleBtnVisible(boolean show) {
        doubleBtnLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            showBtnTipAnim();
        }
    }

    /**
     * 显示双倍奖励按钮
     */
    private void showDoubleBtn(boolean show) {
        // Called from ad listener callbacks, so the visibility change is posted to the UI thread.
        runOnUiThread(() -> setDoubleBtnVisible(show));
    }

    /**
     * 显示翻倍之后的奖励
     */
    private void showDoubledReward() {
        // Always doubles the bean's coin reward, even on day 7 when the title showed rmb instead.
        titleTicker.setText(String.valueOf(signInBean.getReward() * 2));
    }

    @Override
    public void onRewardDoubled() {
        runOnUiThread(this::showDoubledReward);
    }

    /**
     * 连续签到7天光环旋转
     */
    private void startLightAnimation() {
        // Reached only from bindSignData, when the seventh cell counts as claimed.
        lightImage.setVisibility(View.VISIBLE);
        Animation lightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_light_rotate);
        if (lightAnim != null) {
            lightAnim.setInterpolator(new LinearInterpolator());
            lightImage.startAnimation(lightAnim);
        }
    }

    private void showBtnTipAnim() {
        Animation btnTipAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_sign_btn_tip_scale);
        if (btnTipAnim != null) {
            btnTipAnim.setInterpolator(new LinearInterpolator());
            doubleBtnText.startAnimation(btnTipAnim);
        }
    }

    /**
     * The back key does nothing, so the dialog closes only through the finish calls driven by the
     * close button and the ads.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tick, so updateCountDown does not run against the views of a
        // destroyed activity.
        countDownText.removeCallbacks(countDownRunnable);
    }

    @Override
    protected boolean isPendingTransition() {
        return true;
    }

    /**
     * Called through getPresenter; this activity is passed as both constructor arguments.
     */
    protected SignAwardPresenter createPresenter() {
        return new SignAwardPresenter(this, this);
    }
}
