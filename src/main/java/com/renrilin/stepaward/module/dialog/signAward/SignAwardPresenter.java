/*
 * Sends the sign award page's two requests through NetworkClient and hands their answers back to
 * SignAwardView. Each parser turns the raw answer into the type its IResponse expects. Every
 * callback first checks isDestroyed and mView, so nothing reaches a page that has called detach.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import android.content.Context;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

import org.json.JSONObject;

import unnamed.BasePresenter;

/** The sign award page's requests: whether to show the close ad, and the double. */
public class SignAwardPresenter extends BasePresenter<SignAwardView> {
    public SignAwardPresenter(Context context, SignAwardView view) {
        super(context, view);
    }

    /** Asks whether the page shows its ad on close; onClose tells the view which moment asked. */
    public void requestShowAd(boolean onClose) {
        NetworkClient.post("/sign/showAd", null, answer -> {
            // Only isShow is copied from the answer's data object.
            SignInShowAdBean bean = new SignInShowAdBean();
            bean.setIsShow(answer.getJSONObject("data").getInt("isShow"));
            return bean;
        }, new IResponse<SignInShowAdBean>() {
            @Override
            public void onSuccess(SignInShowAdBean response) {
                if (!isDestroyed && mView != null) {
                    // onClose is passed through unchanged as the second argument.
                    mView.onShowAdResult(response, onClose);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (!isDestroyed && mView != null) {
                    // A failed request still answers the view, with a new SignInShowAdBean and
                    // false, whatever onClose was.
                    mView.onShowAdResult(new SignInShowAdBean(), false);
                }
            }
        });
    }

    public void loadDoubleAwardInfo() {
        // Success alone triggers onRewardDoubled, which takes no arguments.
        NetworkClient.post("/sign/double", null, answer -> answer.getJSONObject("data"), new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (!isDestroyed && mView != null) {
                    mView.onRewardDoubled();
                }
            }

            // A failure is not passed to the view.
            @Override
            public void onFailure(String code, String msg) {
            }
        });
    }
}
