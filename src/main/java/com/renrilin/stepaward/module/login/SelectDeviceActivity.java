/*
 * Shows two device entries from the injected SelectDeviceBean side by side, lets the user pick
 * one, and then sends that entry's token with the stored wxOpenid through SelectDevicePresenter.
 * initView copies the bean's nickname, openid and list into fields. It then fills a title and a
 * tip with the nickname highlighted, and for each entry a name, wallet, coin count, derived amount
 * and coupon line. Clicking a row marks it selected and sets selectedIndex, which onConfirm reads.
 * onSelectSuccess returns RESULT_OK and finishes the activity, while onSelectFailed only shows a
 * toast.
 */
package com.renrilin.stepaward.module.login;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseActivity;
import com.renrilin.stepaward.business.net.bean.account.CheckManyUserDto;
import com.renrilin.stepaward.business.utils.ConfigUtils;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import unnamed.SelectDeviceView;

@Route(path = "/account/selectDevices")
public class SelectDeviceActivity extends BaseActivity implements SelectDeviceView {

    /**
     * Index into devices of the chosen row. It starts at 0 to match the first row being
     * pre-selected in initView, and only the row handlers change it, to 0 or 1.
     */
    private int selectedIndex = 0;
    /**
     * Taken from bean in initView. It must hold at least two entries, because initView reads
     * indexes 0 and 1 unconditionally and get throws IndexOutOfBoundsException otherwise.
     */
    private ArrayList<CheckManyUserDto.UserMessageDtos> devices;
    private SelectDevicePresenter presenter;
    private String wxOpenid;
    private String wxNickName;
    /**
     * Set by the generated injector from the intent extra before initView runs. initView
     * dereferences it, so a missing extra leads to a NullPointerException.
     */
    @Autowired
    public SelectDeviceBean bean;

    @SensorsDataInstrumented
    private void onSelectFirst(RelativeLayout rl_one, RelativeLayout rl_two, View view) {
        // Sets the selected state on one row and clears it on the other, so exactly one row shows
        // as selected.
        rl_one.setSelected(true);
        rl_two.setSelected(false);
        selectedIndex = 0;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onBackClick(View view) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onSelectSecond(RelativeLayout rl_one, RelativeLayout rl_two, View view) {
        rl_one.setSelected(false);
        rl_two.setSelected(true);
        selectedIndex = 1;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_device;
    }

    @Override
    protected void initView() {
        presenter = new SelectDevicePresenter(this, this);
        wxNickName = bean.getWxNickName();
        wxOpenid = bean.getWxOpenid();
        devices = bean.getList();
        findViewById(R.id.img_back).setOnClickListener(v-> onBackClick(v));
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(StringDecryptor.decrypt(""));
        TextView tv_tips_text = findViewById(R.id.tv_tips_text);
        String tips = StringDecryptor.decrypt("") + wxNickName + StringDecryptor.decrypt("");
        SpannableStringBuilder spannableTips = new SpannableStringBuilder(tips);
        // The highlight starts at the fixed character offset 7 and spans the nickname's length, so
        // it lines up only while the text before the nickname is exactly 7 characters. With a
        // 5-character nickname it colours characters 7 through 11.
        spannableTips.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_F5A623)), 7, 7 + wxNickName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_tips_text.setText(spannableTips);
        CheckManyUserDto.UserMessageDtos bean = devices.get(0);
        TextView tv_device_one = findViewById(R.id.tv_device_one);
        tv_device_one.setText(TextUtils.isEmpty(bean.getMobileName()) ? StringDecryptor.decrypt("") : bean.getMobileName());
        TextView tv_device_one_wallet = findViewById(R.id.tv_device_one_wallet);
        String wallet = StringDecryptor.decrypt("") + bean.getRemain() + StringDecryptor.decrypt("");
        SpannableStringBuilder spannableWallet = new SpannableStringBuilder(wallet);
        // Colours everything from offset 6 to the end, that is, the part after a 6-character
        // prefix.
        spannableWallet.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_434343)), 6, spannableWallet.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_device_one_wallet.setText(spannableWallet);
        TextView tv_device_one_coin = findViewById(R.id.tv_device_one_coin);
        String coin = StringDecryptor.decrypt("") + bean.getCoin();
        SpannableStringBuilder spannableCoin = new SpannableStringBuilder(coin);
        spannableCoin.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_FE981C)), 4, spannableCoin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Offset 4 to the end gets both the colour and 1.7 times the text size, so the coin count
        // appended after a 4-character prefix stands out.
        spannableCoin.setSpan(new RelativeSizeSpan(1.7f), 4, spannableCoin.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_device_one_coin.setText(spannableCoin);
        TextView tv_device_one_money = findViewById(R.id.tv_device_one_rate);
        // A derived amount appears only for a positive coin count, dividing by 10000.0 in floating
        // point: 25000 coins gives 2.5 before formatting. Zero or a negative count shows a fixed
        // text instead.
        if (bean.getCoin() > 0) {
            double money = bean.getCoin() / 10000.0;
            String money_text = StringDecryptor.decrypt("") + String.format(StringDecryptor.decrypt(""), money) + StringDecryptor.decrypt("");
            tv_device_one_money.setText(money_text);
        } else {
            tv_device_one_money.setText(StringDecryptor.decrypt(""));
        }
        TextView tv_device_one_coupon = findViewById(R.id.tv_device_one_coupon);
        String withdraw;
        // ConfigUtils.isEnabled chooses the source. When enabled, the line formats the remaining
        // balance; otherwise it shows couponMoney plus a suffix when that is positive, or a fixed
        // text when it is zero or less.
        if (ConfigUtils.isEnabled()) {
            double couponMoney = bean.getRemain();
            withdraw = StringDecryptor.decrypt("") + String.format(StringDecryptor.decrypt(""), couponMoney) + StringDecryptor.decrypt("");
        } else {
            withdraw = StringDecryptor.decrypt("") + (bean.getCouponMoney() > 0 ? bean.getCouponMoney() + StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        }
        SpannableStringBuilder spannableText = new SpannableStringBuilder(withdraw);
        // The colour starts one character after the first match of the decrypted marker. If the
        // marker is absent, indexOf returns -1 and the span covers the whole string.
        spannableText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_434343)), withdraw.indexOf(StringDecryptor.decrypt("")) + 1, spannableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_device_one_coupon.setText(spannableText);
        // The second entry goes through the same formatting steps as the first, using its own
        // views.
        CheckManyUserDto.UserMessageDtos bean2 = devices.get(1);
        TextView tv_device_two = findViewById(R.id.tv_device_two);
        tv_device_two.setText(TextUtils.isEmpty(bean2.getMobileName()) ? StringDecryptor.decrypt("") : bean2.getMobileName());
        TextView tv_device_two_wallet = findViewById(R.id.tv_device_two_wallet);

        String wallet2 = StringDecryptor.decrypt("") + bean2.getRemain() + StringDecryptor.decrypt("");
        SpannableStringBuilder spannableWallet2 = new SpannableStringBuilder(wallet2);
        spannableWallet2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_434343)), 6, spannableWallet2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_device_two_wallet.setText(spannableWallet2);
        TextView tv_device_two_coin = findViewById(R.id.tv_device_two_coin);
        String coin2 = StringDecryptor.decrypt("") + bean2.getCoin();
        SpannableStringBuilder spannableCoin2 = new SpannableStringBuilder(coin2);
        spannableCoin2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_FE981C)), 4, spannableCoin2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableCoin2.setSpan(new RelativeSizeSpan(1.7f), 4, spannableCoin2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_device_two_coin.setText(spannableCoin2);
        TextView tv_device_two_money = findViewById(R.id.tv_device_two_rate);
        if (bean2.getCoin() > 0) {
            double money = bean2.getCoin() / 10000.0;
            String money_text = StringDecryptor.decrypt("") + String.format(StringDecryptor.decrypt(""), money) + StringDecryptor.decrypt("");
            tv_device_two_money.setText(money_text);
        } else {
            tv_device_two_money.setText(StringDecryptor.decrypt(""));
        }

        TextView tv_device_two_coupon = findViewById(R.id.tv_device_two_coupon);
        String withdraw2;
        if (ConfigUtils.isEnabled()) {
            double couponMoney = bean2.getRemain();
            withdraw2 = StringDecryptor.decrypt("") + String.format(StringDecryptor.decrypt(""), couponMoney) + StringDecryptor.decrypt("");
        } else {
            withdraw2 = StringDecryptor.decrypt("") + (bean2.getCouponMoney() > 0 ? bean2.getCouponMoney() + StringDecryptor.decrypt("") : StringDecryptor.decrypt(""));
        }
        SpannableStringBuilder spannableText2 = new SpannableStringBuilder(withdraw2);
        spannableText2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.color_434343)), withdraw2.indexOf(StringDecryptor.decrypt("")) + 1, spannableText2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_device_two_coupon.setText(spannableText2);

        RelativeLayout rl_one = findViewById(R.id.rl_one);
        rl_one.setSelected(true);
        RelativeLayout rl_two = findViewById(R.id.rl_two);
        // The listeners capture both rows so each handler can clear the other row's selection.
        rl_one.setOnClickListener(v-> onSelectFirst(rl_one, rl_two, v));
        rl_two.setOnClickListener(v-> onSelectSecond(rl_one, rl_two, v));
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    public void onSelectSuccess() {
        Toast.makeText(getApplicationContext(), StringDecryptor.decrypt(""), Toast.LENGTH_SHORT).show();
        // Reports RESULT_OK to whoever started this activity for a result, then closes it.
        this.setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onDevicesChecked(SelectDeviceBean bean) {
    }

    @Override
    public void onSelectFailed(String msg) {
        // On failure only the message is shown; the screen stays open with the current selection.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the entry at selectedIndex, 0 or 1, and passes its token with wxOpenid to the
     * presenter.
     */
    public void onConfirm(View view) {
        presenter.selectDevice(devices.get(selectedIndex).getToken(), wxOpenid);
    }
}
