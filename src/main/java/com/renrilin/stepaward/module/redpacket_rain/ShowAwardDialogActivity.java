/*
 * Shows a full-screen coin award page, reached through the ARouter route, built from a JSON award
 * description passed in the launching Intent. initView parses that JSON into a CoinAwardInfo, or
 * uses an empty one if parsing throws. It then starts a feed ad into the ad container, fills the
 * title, unit and button texts, asks CoinController for the user's balance to update the tip line,
 * and reports a view event. The back key is ignored, so the page closes only through the close
 * icon or the collect button. Both of these set RESULT_OK before finishing.
 */
package com.renrilin.stepaward.module.redpacket_rain;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseActivity;
import com.renrilin.stepaward.business.net.bean.coin.CoinAwardInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.utils.common.RewardUnitUtils;
import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.coin.controller.CoinController;
import com.xm.ark.support.views.ticker.TickerView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventReporter;

@Route(path = "/rain/Dialog/CoinAwardDialog")
public class ShowAwardDialogActivity extends BaseActivity implements View.OnClickListener {

    //广告布局容器
    private FrameLayout adLayout;

    //金币奖励、动画、闪光显示容器
    private ImageView lightImage;
    private TickerView rewardTicker;
    private TextView titleLeftView;
    private TextView titleRightView;

    //底部奖励信息
    private TextView getCoinButton;
    private TextView contentTitleView;
    private TextView contentTipView;

    //广告加载器
    private AdWorker adWorker;
    //参数奖励信息
    @Autowired
    String awardInfoJson;
    /**
     * Set from awardInfoJson in initView. initFlowAdWorker and fillAwardViews read every award
     * field through this object, so it must be assigned before either runs.
     */
    private CoinAwardInfo awardInfo;
    @Autowired
    boolean autoCloseFlag;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rain_show_award_page;
    }

    @Override
    protected void initView() {
        adLayout = findViewById(R.id.fl_coin_award_ad_layout);

        lightImage = findViewById(R.id.iv_coin_award_dialog_light);
        rewardTicker = findViewById(R.id.tv_coin_award_dialog_title);
        titleLeftView = findViewById(R.id.tv_coin_award_dialog_title_left);
        titleRightView = findViewById(R.id.tv_coin_award_dialog_title_right);

        getCoinButton = findViewById(R.id.tv_coin_award_dialog_get_coin_btn);
        contentTitleView = findViewById(R.id.tv_coin_award_dialog_content_title);
        contentTipView = findViewById(R.id.tv_coin_award_dialog_content_tip);

        findViewById(R.id.iv_coin_award_dialog_close).setOnClickListener(this);
        findViewById(R.id.ll_coin_award_dialog_get_coin_btn).setOnClickListener(this);

        // If parsing throws, an empty CoinAwardInfo replaces the result, so the ad and view setup
        // below still have an object to read from.
        try {
            awardInfo = JSON.parseObject(awardInfoJson, CoinAwardInfo.class);
        } catch (Exception e) {
            awardInfo = new CoinAwardInfo();
            e.printStackTrace();
        }

        // Both calls read awardInfo, which is assigned only just above, so they cannot move
        // earlier.
        initFlowAdWorker();
        fillAwardViews();



        // 正常更新数据显示
        CoinController.getInstance(getApplicationContext()).requestUserInfo(new ICommonRequestListener() {
            @Override
            public void onSuccess(Object data) {
                handleUserInfo((UserInfoBean) data);
            }

            private void handleUserInfo(UserInfoBean userInfo) {
                if (userInfo != null && userInfo.getUserCoin() != null) {
                    int coin = userInfo.getUserCoin().getCoin();
                    // The balance is shown both raw and divided by 10000 as a float. For example,
                    // 25000 coins gives 2.5 before formatting.
                    String content = String.format(StringDecryptor.decrypt(""), (float) coin / 10000);
                    String fullTxt = String.format(StringDecryptor.decrypt("")
                            , coin
                            , content);
                    contentTipView.setText(Html.fromHtml(fullTxt));
                }
            }

            @Override
            public void onFail(String msg) {
            }
        });

        try {
            JSONObject stepAward = new JSONObject();
            stepAward.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            EventReporter.report(StringDecryptor.decrypt(""), stepAward);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化广告
    private void initFlowAdWorker() {
        // Once a worker exists, further calls return at once, so a second load is never started.
        if (adWorker != null) {
            return;
        }
        String adCode = awardInfo.getFlowAd();
        // An award with no flow ad code of its own falls back to a fixed code.
        if (TextUtils.isEmpty(adCode)) {
            adCode = StringDecryptor.decrypt("");
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setBannerContainer(adLayout);

        // The banner container tells the worker where to place the ad. show runs only from
        // onAdLoaded, after load completes, and only if adWorker is non-null.
        adWorker = new AdWorker(this, new SceneAdRequest(adCode), adWorkerParams, new SimpleAdListener() {
            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    adWorker.show(mActivity);
                }
            }
        });
        adWorker.load();
    }

    private void fillAwardViews() {
        String coinNumber = awardInfo.getReward();
        String btnText = awardInfo.getBtnContent();
        // The unit falls back to RewardUnitUtils' default when the award gives none. The same unit
        // fills the title's right side and the content title format.
        String unit = TextUtils.isEmpty(awardInfo.getRewardUnit()) ? RewardUnitUtils.getDefaultUnit() : awardInfo.getRewardUnit();

        titleLeftView.setText(getString(R.string.congratulations_text));
        // The ticker gets the reward as the raw string from the award, with no number parsing.
        rewardTicker.setText(coinNumber);
        titleRightView.setText(unit);
        contentTitleView.setText(String.format(StringDecryptor.decrypt(""), unit));
        getCoinButton.setText(btnText);
    }

    @Override
    protected boolean isPendingTransition() {
        return true;
    }

    /**
     * This empty override swallows the back key, so the page cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int viewId = v.getId();
        // The close icon and the collect button end the same way, so the caller sees RESULT_OK
        // whichever was tapped.
        if (viewId == R.id.iv_coin_award_dialog_close || viewId == R.id.ll_coin_award_dialog_get_coin_btn) {
            setResult(RESULT_OK);
            finish();
        }
        // This runs after the branch, so every click, matched or not, reaches the Sensors
        // auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
