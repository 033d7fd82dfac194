/*
 * Shows a non-cancelable loading dialog with a delayed Lottie animation and a text line that
 * changes every 500 ms, and closes itself after five seconds. onCreate creates the Timer before
 * posting the text loop, and onStart queues the auto-dismiss. dismiss cancels the timer, clears it
 * and removes the pending dismiss task, so nothing keeps running once the dialog is gone.
 */
package com.renrilin.stepaward.module.dialog.video_transition;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renrilin.stepaward.R;
import com.airbnb.lottie.LottieAnimationView;
import com.book.step.StringDecryptor;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.MainHandler;

/**
 * 刷视频时的过渡动画
 */

public class VideoTransitionDialog extends Dialog {
    private Timer timer;
    private int dotCount = 1;
    private StringBuilder loadingText = new StringBuilder();
    /**
     * Kept in one field so the same instance that onStart posts can be removed again in dismiss.
     */
    private Runnable dismissTask = () -> dismissIfShowing();

    public VideoTransitionDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        setCancelable(false);
    }

    private void startLoadingAnimation(TextView loadingTv) {
        // A null timer means the dialog was already dismissed, so a late post starts nothing.
        if (timer != null) {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the timer's background thread; post moves the text change
                    // onto the UI thread.
                    loadingTv.post(() -> updateLoadingText(loadingTv));
                }

                private void updateLoadingText(TextView loadingTv) {
                    // Counts 1, 2 and 3 each set a text; at 4 the modulo gives 0, no branch
                    // matches and the text stays as it was, then the count goes back to 1, so one
                    // cycle spans four ticks, or 2 s.
                    dotCount = dotCount % 4;
                    if (dotCount == 1) {
                        loadingTv.setText(StringDecryptor.decrypt(""));
                    } else if (dotCount == 2) {
                        loadingTv.setText(StringDecryptor.decrypt(""));
                    } else if (dotCount == 3) {
                        loadingTv.setText(StringDecryptor.decrypt(""));
                    }
                    dotCount++;
                }
            }, 0, 500);
        }
    }

    private void dismissIfShowing() {
        if (isShowing()) {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = null;
        MainHandler.removeCallbacks(dismissTask);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_video_transition, null));
        timer = new Timer();
        LottieAnimationView lottieView = findViewById(R.id.lottie_view);
        // The animation starts 300 ms after the dialog is created.
        lottieView.postDelayed(() -> {
            lottieView.setAnimation(StringDecryptor.decrypt(""));
            lottieView.playAnimation();
        }, 300);
        TextView loadingTv = findViewById(R.id.loading_text);
        loadingTv.post(() -> startLoadingAnimation(loadingTv));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After five seconds the dialog closes if it is still showing, unless dismiss has already
        // removed this task.
        MainHandler.postDelayed(dismissTask, 5 * 1000);

    }
}
