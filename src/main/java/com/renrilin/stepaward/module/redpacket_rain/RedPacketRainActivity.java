/*
 * Runs a ten-second tap round. initView stacks 20 packet images in rainContainer, shows only the
 * lowest rowCount of them, and adds a pulsing finger pointing at the first. Tapping that first
 * packet sets started, hides the guide, sends the other packets falling and schedules
 * countdownTask every second. Each counted tap raises clickCount, shows clickCount*10 on coinView
 * and plays a drop animation. The round ends when the countdown hits zero or the twentieth drop
 * finishes. Either path calls requestAward, which sends the count once and shows the result
 * dialog.
 */
package com.renrilin.stepaward.module.redpacket_rain;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.activity.BaseActivity;
import com.renrilin.stepaward.module.redpacket_rain.model.bean.RespAwardInfo;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blizzard.tool.network.response.IResponse;
import com.book.step.StringDecryptor;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.support.views.ticker.TickerView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RainFinishEvent;
import unnamed.EventReporter;
import unnamed.AwardApi;

@Route(path = "/rain/packet")
public class RedPacketRainActivity extends BaseActivity {

    private RelativeLayout rainContainer;
    private TextView countdownView;
    private TickerView coinView;
    /**
     * Each packet turns unclickable after its first tap, so this count tops out at 20, the number
     * created in initView.
     */
    private int clickCount = 0;
    /**
     * The drop listener forces this to 0 once all packets are tapped, so the next countdown tick
     * ends the round.
     */
    private int remainingSeconds = 10;
    /**
     * Set by the first tap on packet 0. Until then, taps on other packets are tracked but not
     * counted.
     */
    private boolean started;
    /**
     * Guards requestAward so the count is sent once, even though both the countdown and the last
     * drop can trigger it.
     */
    private boolean awardRequested = false;
    private Timer timer;

    private LinearLayout guideGroup;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_red_packet_rain;
    }

    @Override
    protected void initView() {
        rainContainer = findViewById(R.id.rl_container);
        countdownView = findViewById(R.id.tv_countdown);
        coinView = findViewById(R.id.tv_coin_reward);
        guideGroup = findViewById(R.id.guide_group);

        int itemHeight = getResources().getDimensionPixelOffset(R.dimen.base_dp_86);
        int styleMargin = getResources().getDimensionPixelOffset(R.dimen.base_dp_150);

        //content height
        int contentHeight = itemHeight * (rowCount + 1);
        int maxContentHeight = ScreenUtils.getAppScreenHeight() - styleMargin;

        // rowCount starts at 5, so the stack needs six item heights. If that exceeds the screen
        // height minus 150dp, only three rows are used, which also shifts every packet up by two
        // item heights.
        if (contentHeight > maxContentHeight) {
            rowCount = 3;
        }

        //0：right
        //1：left
        //2：center
        int style;
        //create 20 packet
        for (int i = 0; i < 20; i++) {
            ImageView packet = new ImageView(this);
            packet.setImageResource(R.drawable.icon_red_packet_rain);
            // Packets stack upward from rowCount item heights. With rowCount 5, packet 0 sits at
            // 5h, packet 5 at 0 and packet 19 at -14h, above the container, so later packets
            // appear only once they fall.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, itemHeight);

            //position
            packet.setTranslationY((rowCount - i) * itemHeight);

            //hide others initially
            if (i > rowCount - 1) {
                // Only packets 0 to rowCount-1 start visible; animateChildrenOffscreen shows the
                // rest.
                packet.setVisibility(View.INVISIBLE);
            }

            //config style
            if (i == 0) {
                // Packet 0 alone gets a fixed id and a right-side slot 64dp from the edge,
                // matching the right-aligned finger image.
                packet.setId(R.id.iv_red_packet_rain);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen.base_dp_64), 0);
            } else {
                // Other packets cycle right, left and centre by i % 3; for example, packet 4 goes
                // left and packet 5 goes centre.
                style = i % 3;
                if (style == 0) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                } else if (style == 1) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else {
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                }
            }

            //add to container
            rainContainer.addView(packet, layoutParams);

            //setup guide
            if (i == 0) {
                guideGroup.setTranslationY(packet.getTranslationY() + itemHeight + getResources().getDimensionPixelOffset(R.dimen.base_dp_24));
                guideGroup.setVisibility(View.VISIBLE);

                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImageView ivGuide = new ImageView(packet.getContext());
                ivGuide.setId(R.id.iv_red_packet_rain_guide);
                ivGuide.setImageResource(R.drawable.icon_red_packet_rain_finger);
                // The finger sits 70% of the way down packet 0 and then moves 50 px on two
                // properties, reversing every 500 ms without end.
                ivGuide.setTranslationY(packet.getTranslationY() + (itemHeight * 0.7f));
                rainContainer.addView(ivGuide, layoutParams);

                //setup animations
                ObjectAnimator guideAnimator = ObjectAnimator.ofPropertyValuesHolder(ivGuide,
                        PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), ivGuide.getTranslationY(), ivGuide.getTranslationY() - 50),
                        PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), ivGuide.getTranslationX(), ivGuide.getTranslationX() - 50)
                );
                guideAnimator.setDuration(500);

                guideAnimator.setRepeatCount(ValueAnimator.INFINITE);
                guideAnimator.setRepeatMode(ValueAnimator.REVERSE);
                guideAnimator.start();
            }

            // Copied into a final local so each lambda captures its own packet position.
            final int index = i;
            packet.setOnClickListener(v -> onRedPacketClick(index, v));
        }

        //report event
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            EventReporter.track(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @SensorsDataInstrumented
    private void onRedPacketClick(int index, View packet) {
        if (index != 0 && !started) {
            SensorsDataAutoTrackHelper.trackViewOnClick(packet);
            return;
        }
        clickCount++;
        // Disabling the view stops a packet from adding to clickCount twice, and packet 0 from
        // starting a second round.
        packet.setClickable(false);
        if (index == 0) {
            started = true;
            rainContainer.findViewById(R.id.iv_red_packet_rain_guide).setVisibility(View.GONE);
            findViewById(R.id.guide_group).setVisibility(View.GONE);
            //animate other packets
            animateChildrenOffscreen();

            //activate count down
            timer = new Timer();
            // The zero delay shows 10 at once. countdownTask is a single TimerTask, and packet 0
            // is now unclickable, so it is scheduled only once.
            timer.schedule(countdownTask, 0, 1000);

            //report event
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                EventReporter.track(StringDecryptor.decrypt(""), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        animateDrop(packet);
        // Each tap is worth 10 coins on screen; for example, the seventh tap shows 70.
        coinView.setText("" + clickCount * 10);

        //report event
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            jsonObject.put(StringDecryptor.decrypt(""), clickCount);
            EventReporter.track(StringDecryptor.decrypt(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(packet);
    }

    /**
     * Moves the view 300 px down and takes two other properties from 1 to 0 over 500 ms. The round
     * is closed from the end listener, not from the tap.
     */
    private void animateDrop(View item) {
        //stop the animation
        item.clearAnimation();

        //create drop animation
        ObjectAnimator dropAnimator = ObjectAnimator.ofPropertyValuesHolder(item,
                PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), item.getTranslationY(), item.getTranslationY() + 300f),
                PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat(StringDecryptor.decrypt(""), 1.0f, 0.0f)
        );
        dropAnimator.setDuration(500);
        dropAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching 20 means every packet was tapped. requestAward runs immediately, and
                // the zeroed countdown makes the next tick clear the screen, where the award guard
                // absorbs the second call.
                if (clickCount == 20) {
                    remainingSeconds = 0;
                    requestAward();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        dropAnimator.start();
    }

    private void animateChildrenOffscreen() {
        // Starts at child 1, leaving the first child in place, and skips the finger image. Every
        // other child is shown and falls to the screen height.
        for (int i = 1; i < rainContainer.getChildCount(); i++) {
            View item = rainContainer.getChildAt(i);
            if (item.getId() == R.id.iv_red_packet_rain_guide) {
                continue;
            }
            item.setVisibility(View.VISIBLE);
            int start = (int) item.getTranslationY();
            int end = ScreenUtils.getAppScreenHeight();
            ValueAnimator fallAnimator = ValueAnimator.ofInt(start, end);
            fallAnimator.setInterpolator(new LinearInterpolator());
            fallAnimator.addUpdateListener(animation -> item.setTranslationY((int) animation.getAnimatedValue()));

            // avg speed is 0.6
            float speed = 0.6f;
            // Keeps a constant 0.6 px per ms whatever the start. A packet at 0 falling to an 1800
            // px screen takes 3000 ms; one at -600 takes 4000 ms.
            fallAnimator.setDuration((long) ((end - start) / speed));
            fallAnimator.start();
        }
    }

    //extra row count
    private int rowCount = 5;

    private final TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // Timer callbacks run on a background thread, so the view update is posted to the UI
            // thread.
            runOnUiThread(this::updateCountdown);
        }

        private void updateCountdown() {
            countdownView.setText(remainingSeconds + StringDecryptor.decrypt(""));
            // The tick that shows 0 stops the timer, removes all packets and requests the award.
            // Counting from 10, that is the eleventh tick, about 10 s after packet 0 is tapped.
            if (remainingSeconds <= 0) {
                timer.cancel();
                rainContainer.removeAllViews();
                countdownView.setText(StringDecryptor.decrypt(""));
                requestAward();
            }
            // Decrementing after the check means each value from 10 down to 0 is shown once.
            remainingSeconds--;
        }
    };

    private void requestAward() {
        if (awardRequested) {
            return;
        }
        awardRequested = true;
        // Sends only the final clickCount. On success a TimeOutDialog shows the returned multiple
        // and coins; on failure the message is toasted and the screen closes.
        AwardApi.requestRainAward(clickCount, new IResponse<RespAwardInfo>() {
            @Override
            public void onSuccess(RespAwardInfo data) {
                showAward(data);
            }

            private void showAward(RespAwardInfo data){
                new TimeOutDialog(RedPacketRainActivity.this).showWithCoins(data.getMultiple(), data.getCoin());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                finish();
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 109 posts RainFinishEvent on the default EventBus and closes
        // the screen; other codes are ignored.
        if (requestCode == 109) {
            EventBus.getDefault().post(new RainFinishEvent());
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null unless packet 0 was tapped. Cancelling again after the countdown
        // already cancelled it has no effect.
        if (timer != null) {
            timer.cancel();
        }
    }

    // Back navigation is ignored on this screen
    @Override
    public void onBackPressed() {
    }
}
