/*
 * Starts VideoRewardActivity with a reward id, a video id and a coin number, waits until the page
 * finishes itself, and reads the coins the backend recorded. Each test starts and stops its own
 * server instead of using a rule.
 */
package com.renrilin.stepaward.module.dialog.videoReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The video reward, asked for after the video and answered as success or failure. */
@RunWith(RobolectricTestRunner.class)
public class VideoRewardTest {
    /**
     * setup() drives the activity to resumed. The page then asks for its reward and closes on its
     * own, so the await blocks until isFinishing turns true.
     */
    private static VideoRewardActivity play(int num) {
        Intent intent = new Intent(Utils.getApp(), VideoRewardActivity.class)
                .putExtra(VideoRewardActivity.EXTRA_REWARD_ID, 3)
                .putExtra(VideoRewardActivity.EXTRA_VIDEO_ID, 8)
                .putExtra(VideoRewardActivity.EXTRA_NUM, num);
        VideoRewardActivity activity = Robolectric.buildActivity(VideoRewardActivity.class, intent).setup().get();
        AppTestSupport.await(activity::isFinishing);
        return activity;
    }

    @Test
    public void rewardIsRecordedAfterTheVideoAndThePageCloses() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        play(50);
        // The recorded coins equal the num extra: play(50) leaves 50.
        assertEquals(50, server.user("").coin);
        server.stop();
    }

    @Test
    public void aRefusedRewardStillReachesTheView() throws Exception {
        BackendServer server = AppTestSupport.startBackend();
        // With num 0 the page still finishes, and no coins are recorded.
        assertTrue(play(0).isFinishing());
        assertEquals(0, server.user("").coin);
        server.stop();
    }
}
