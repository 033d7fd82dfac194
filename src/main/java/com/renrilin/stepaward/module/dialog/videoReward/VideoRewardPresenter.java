/*
 * Requests a video reward through RewardApi and tells the VideoRewardView once the request ends,
 * on success or failure alike, with no result data passed on. Attachment is checked before the
 * request and again inside each callback, because the view or context may be gone by the time the
 * answer arrives.
 */
package com.renrilin.stepaward.module.dialog.videoReward;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;
import com.book.step.StringDecryptor;

import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.RewardApi;

public class VideoRewardPresenter extends BasePresenter<VideoRewardView> {

    public VideoRewardPresenter(Context context, VideoRewardView view) {
        super(context, view);
    }

    /** 请求视频奖励，请求结束后（无论成败）通知界面 */
    public void loadReward(int rewardId, int videoId, int num) {
        // Skips the request entirely when no view or context is held.
        if (isDetached()) {
            return;
        }
        RewardApi.requestVideoReward(rewardId, videoId, num, new IResponse() {
            @Override
            public void onSuccess(Object result) {
                // The cast expects a JSONObject; a result of any other type throws here before the
                // view is told.
                handleResponse((JSONObject)result);
            }

            @Override
            public void onFailure(String errMsg, String errLog) {
                StringDecryptor.decrypt("");

                if (isDetached()) {
                    return;
                }
                mView.onRewardReady();
            }

            public void handleResponse(JSONObject response) {
                StringDecryptor.decrypt("");
                response.toString();
                if (isDetached()) {
                    return;
                }
                mView.onRewardReady();
            }
        });
    }


    /**
     * Reads the context and view fields held by BasePresenter; either one being null counts as
     * detached.
     */
    private boolean isDetached() {
        if (mContext == null || mView == null) {
            return true;
        }
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

}
