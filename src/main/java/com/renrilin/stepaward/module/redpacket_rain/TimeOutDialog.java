/*
 * Shows a non-cancelable dialog that offers a coin reward either as is or multiplied after
 * watching an ad. It must be opened through showWithCoins, so that multiple and baseCoin are set
 * before onStart formats the texts. Tapping close grants the base amount at once. Tapping open
 * loads a reward ad, and when the ad closes the dialog asks the server for the doubled reward and
 * then grants baseCoin times multiple. Both grant paths build a CoinAwardInfo, serialize it with
 * Gson, open the award page through ARouter with request code 109, and dismiss the dialog.
 */
package com.renrilin.stepaward.module.redpacket_rain;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.business.net.bean.coin.CoinAwardInfo;
import com.renrilin.stepaward.module.redpacket_rain.model.bean.RespDouble;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blizzard.tool.network.response.IResponse;
import com.book.step.StringDecryptor;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AwardApi;
import unnamed.EventReporter;

public class TimeOutDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private AdWorker adWorker;


    /**
     * Set while an ad load is in flight, so repeated taps on the open button do not start a second
     * load. Cleared when the ad loads or fails.
     */
    private boolean adRequested = false;
    /**
     * Set only by showWithCoins. If plain show() is used, it stays 0, so every displayed and
     * granted amount is 0.
     */
    private int multiple;


    private TextView coinRewardText;
    private TextView doubleText;
    private ImageView fingerImage;
    private ObjectAnimator fingerAnimator;


    /**
     * Coins granted when the user declines the ad, and the base that multiple scales.
     */
    private int baseCoin;

    public TimeOutDialog(Activity activity) {
        super(activity, R.style.common_dialog_with_dim);
        this.activity = activity;
        // Because the dialog is non-cancelable, the back key and outside taps do not close it, and
        // the two buttons are the only exits.
        setCancelable(false);
    }

    /**
     * Runs after the reward ad closes. Only a successful response grants the multiplied amount. A
     * failure just shows a toast and leaves the dialog open.
     */
    private void requestDoubleReward() {
        //请求翻倍奖励领取
        AwardApi.requestDouble(new IResponse<RespDouble>() {
            @Override
            public void onSuccess(RespDouble data) {
                grantAndOpenAward(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtils.showShort(StringDecryptor.decrypt(""));
            }
        });
    }

    private void grantAndOpenAward(boolean isDouble) {
        // For example, baseCoin 100 and multiple 3 give 300 when isDouble is true, and 100
        // otherwise.
        int rewardCoin = isDouble ? baseCoin * multiple : baseCoin;
        CoinAwardInfo coinAwardInfo = new CoinAwardInfo();
        //按钮文案
        coinAwardInfo.setBtnContent(StringDecryptor.decrypt(""));
        //信息流广告位
        coinAwardInfo.setFlowAd(StringDecryptor.decrypt(""));
        coinAwardInfo.setRewardUnit(StringDecryptor.decrypt(""));
        coinAwardInfo.setReward(rewardCoin + "");

        Gson gson = new Gson();
        String jsonStr = gson.toJson(coinAwardInfo);
        // Request code 109 lets the hosting activity's onActivityResult recognize this award page,
        // which sets RESULT_OK when it is closed.
        ARouter.getInstance()
                .build(StringDecryptor.decrypt(""))
                .withString(StringDecryptor.decrypt(""),jsonStr)
                .navigation(activity,109);

        // The dialog is dismissed right after navigation starts, so it does not stay underneath
        // the award page.
        dismiss();
    }

    public void showWithCoins(int multiple, int baseCoin) {
        this.multiple = multiple;
        this.baseCoin = baseCoin;
        super.show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Declining the ad still grants the base reward, before the event is reported.
        if (id == R.id.iv_close) {
            grantAndOpenAward(false);


            try {
                JSONObject stepAward = new JSONObject();
                stepAward.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                stepAward.put(StringDecryptor.decrypt(""), multiple);
                EventReporter.report(StringDecryptor.decrypt(""), stepAward);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (id == R.id.iv_open && !adRequested) {
            // The flag check in the branch condition drops taps while a load is pending.
            adRequested = true;
            //请求对应广告数据
            adWorker = new AdWorker(activity, new SceneAdRequest(StringDecryptor.decrypt("")));
            adWorker.setAdListener(new SimpleAdListener() {

                @Override
                public void onAdFailed(String msg) {
                    adRequested = false;

                }

                @Override
                public void onAdLoaded() {
                    // The flag is cleared once the ad is shown, so after the ad closes the button
                    // can start another load.
                    adWorker.show(activity);
                    adRequested = false;
                }

                @Override
                public void onAdClosed() {
                    // Closing the ad is what triggers the double-reward request, whichever way the
                    // ad ends.
                    requestDoubleReward();
                }
            });
            adWorker.load();

            try {
                JSONObject stepAward = new JSONObject();
                stepAward.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                stepAward.put(StringDecryptor.decrypt(""), multiple);
                EventReporter.report(StringDecryptor.decrypt(""), stepAward);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, which runs before the first onStart. The event reported below
        // reads multiple, which holds the intended value only if showWithCoins set it first.
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_time_out, null, false);
        setContentView(dialogView);
        fingerImage = dialogView.findViewById(R.id.iv_finger);
        dialogView.findViewById(R.id.iv_close).setOnClickListener(this);
        coinRewardText = dialogView.findViewById(R.id.tv_coin_reward);
        doubleText = dialogView.findViewById(R.id.tv_double);
        dialogView.findViewById(R.id.iv_open).setOnClickListener(this);

        try {
            JSONObject stepAward = new JSONObject();
            stepAward.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            stepAward.put(StringDecryptor.decrypt(""), multiple);
            EventReporter.report(StringDecryptor.decrypt(""), stepAward);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Shows the already multiplied amount and the multiplier separately. For example, base 100
        // at 3x shows 300 and 3.
        coinRewardText.setText(String.format(StringDecryptor.decrypt(""), baseCoin * multiple));
        doubleText.setText(String.format(StringDecryptor.decrypt(""), multiple));
        // Each pass moves the finger 50 pixels up and 50 left over 500 ms, then reverses, and
        // repeats until onStop cancels it.
        PropertyValuesHolder moveUp = PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), fingerImage.getTranslationY(), fingerImage.getTranslationY() - 50);
        PropertyValuesHolder moveLeft = PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), fingerImage.getTranslationX(), fingerImage.getTranslationX() - 50);
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(fingerImage, moveUp, moveLeft);
        objectAnimator.setDuration(500);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
        fingerAnimator = objectAnimator;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops the infinite animation while the dialog is hidden. onStart builds a new
        // animator the next time the dialog is shown.
        fingerAnimator.cancel();
    }
}
