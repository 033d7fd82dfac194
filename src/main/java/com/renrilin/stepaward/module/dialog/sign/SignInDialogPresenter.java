/*
 * Each method posts to one sign endpoint through NetworkClient, turns the data object into a bean
 * or a value, and reports back. loadSignInInfo, loadDoubleAwardInfo and reqCloseIconAb answer
 * through the view and drop replies once the presenter is destroyed or has no view. postSignIn
 * answers through the caller's listener with no such check, so it also works with the view-less
 * constructor. A private prefs file records whether the first sign-in has happened.
 */
package com.renrilin.stepaward.module.dialog.sign;

import android.content.Context;
import android.content.SharedPreferences;

import com.blizzard.tool.network.NetworkClient;
import com.blizzard.tool.network.response.IResponse;
import com.xm.ark.base.net.ICommonRequestListener;

import org.json.JSONObject;

import unnamed.BasePresenter;

/** The sign pages' requests: the sign-in info, a sign-in, its double and the close icon's A/B answer. */
public class SignInDialogPresenter extends BasePresenter<ISignInView> {
    private static final String FIRST_SIGN_IN = "first_sign_in_done";

    public SignInDialogPresenter(Context context, ISignInView view) {
        super(context, view);
    }

    /**
     * Makes a presenter with no view. View callbacks are then skipped, but postSignIn and the
     * first-sign-in flag still work.
     */
    public SignInDialogPresenter(Context context) {
        this(context, null);
    }

    /**
     * Guards every view callback, so a reply that lands after destroy, or with no view, is
     * dropped.
     */
    private boolean attached() {
        return !isDestroyed && mView != null;
    }

    public void loadSignInInfo() {
        NetworkClient.post("/sign/info", null, answer -> {
            JSONObject data = answer.getJSONObject("data");
            return new SignInBean(data.getBoolean("showCommonSign"), data.getInt("commonSignInCoin"),
                    data.getLong("nextSignTimeMillis"), data.getInt("signRemainCount"), data.getInt("signDays"));
        }, new IResponse<SignInBean>() {
            @Override
            public void onSuccess(SignInBean response) {
                if (attached()) {
                    mView.signInData(response);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (attached()) {
                    mView.signInDataFail();
                }
            }
        });
    }

    public void postSignIn(int type, ICommonRequestListener<SignInResultBean> listener) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
        } catch (Exception ignored) {
        }
        NetworkClient.post("/sign/post", body, answer -> {
            JSONObject data = answer.getJSONObject("data");
            // jumpModule is optional: optJSONObject gives null when it is absent, and the result
            // then carries a null jump. When it is present, jumpType and jumpUrl are both read
            // with getters that throw on a missing key.
            JSONObject jump = data.optJSONObject("jumpModule");
            return new SignInResultBean(data.getInt("signInMultiple"), data.getInt("signInAwardCoin"),
                    jump == null ? null : new SignInResultBean.JumpModule(jump.getInt("jumpType"), jump.getString("jumpUrl")));
        }, new IResponse<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean response) {
                // Called even if the page is gone, so the listener must not assume a live view.
                listener.onSuccess(response);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Only the message reaches the listener; the code does not.
                listener.onFail(msg);
            }
        });
    }

    public void loadDoubleAwardInfo() {
        // The data object is parsed but not read, so only success or failure reaches the view.
        NetworkClient.post("/sign/double", null, answer -> answer.getJSONObject("data"), new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject response) {
                if (attached()) {
                    mView.doubleSuccess();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if (attached()) {
                    mView.doubleFail();
                }
            }
        });
    }

    public void reqCloseIconAb() {
        NetworkClient.post("/sign/closeIconAb", null, answer -> answer.getJSONObject("data").getBoolean("showClose"),
                new IResponse<Boolean>() {
                    @Override
                    public void onSuccess(Boolean showClose) {
                        if (attached()) {
                            mView.setCloseIcon(showClose);
                        }
                    }

                    // A failed request leaves the close icon as the page already set it.
                    @Override
                    public void onFailure(String code, String msg) {
                    }
                });
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences("sign", Context.MODE_PRIVATE);
    }

    public boolean isFirstSignIn() {
        // An inverted read: it stays true until setFirstSignIn stores the flag, so a fresh install
        // counts as a first sign-in.
        return !prefs().getBoolean(FIRST_SIGN_IN, false);
    }

    public void setFirstSignIn() {
        prefs().edit().putBoolean(FIRST_SIGN_IN, true).apply();
    }
}
