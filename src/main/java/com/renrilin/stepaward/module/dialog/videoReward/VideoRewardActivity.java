/*
 * Opens with no layout, then builds and loads an AdWorker for the reward_video position. Once
 * loaded, the ad is shown; when its reward finishes, the presenter is asked for the reward using
 * the three extras. The page finishes on a failed load or when onRewardReady arrives. onDestroy
 * frees the ad and detaches the presenter.
 */
package com.renrilin.stepaward.module.dialog.videoReward;

import android.app.Activity;
import android.os.Bundle;

import com.xm.ark.adcore.ad.listener.SimpleAdListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

/** Plays a reward video, then asks for its reward and closes when the reward is in. */
public class VideoRewardActivity extends Activity implements VideoRewardView {
    /**
     * Intent extras read in onRewardFinish; each defaults to 0 when the caller leaves it out.
     */
    public static final String EXTRA_REWARD_ID = "rewardId";
    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_NUM = "num";
    static final String VIDEO_AD_ID = "reward_video";

    private VideoRewardPresenter presenter;
    private AdWorker videoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new VideoRewardPresenter(this, this);
        videoAd = new AdWorker(this, new SceneAdRequest(VIDEO_AD_ID), null, new SimpleAdListener() {
            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads, so there is no wait between load and show.
                videoAd.show(VideoRewardActivity.this);
            }

            @Override
            public void onRewardFinish() {
                presenter.loadReward(getIntent().getIntExtra(EXTRA_REWARD_ID, 0),
                        getIntent().getIntExtra(EXTRA_VIDEO_ID, 0), getIntent().getIntExtra(EXTRA_NUM, 0));
            }

            @Override
            public void onAdFailed(String msg) {
                finish();
            }
        });
        videoAd.load();
    }

    @Override
    public void onRewardReady() {
        // Reached as the VideoRewardView the presenter was built with.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoAd.destroy();
        // detach sets the presenter's view to null after its destroy hook.
        presenter.detach();
    }
}
