/*
 * Sends the reward request through RewardRequester and handles success and failure the same way.
 * In both cases it writes one preference flag and then tells the listener, so the dialog closes
 * whatever the server answers.
 */
package com.renrilin.stepaward.module.dialog.guide.show;

import com.blizzard.tool.network.response.IResponse;
import com.book.step.StringDecryptor;
import com.rn.io.utils.SpHelper;

import unnamed.RewardRequestCallback;
import unnamed.RewardRequester;

/**
 * fetch reward handler
 */
public class RewardPresenter implements RewardRequestCallback {

    /**
     * This may be null, so each callback checks it before calling.
     */
    private RewardListener listener;

    public RewardPresenter(RewardListener listener) {
        this.listener = listener;
    }

    public void fetchReward() {
        RewardRequester.request(new IResponse() {
            @Override
            public void onSuccess(Object object) {
                SpHelper.putBoolean(StringDecryptor.decrypt(""), true);
                if (listener != null) {
                    listener.onRewardFinished();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                // On failure, the same flag is written and the listener is still told, so the flow
                // ends just as it does on success.
                SpHelper.putBoolean(StringDecryptor.decrypt(""), true);
                if (listener != null) {
                    listener.onRewardFinished();
                }
            }
        });
    }
}
