/*
 * Declares the two answers SignAwardPresenter delivers to the sign award page.
 */
package com.renrilin.stepaward.module.dialog.signAward;

import com.renrilin.stepaward.base.activity.BaseView;
import com.xm.ark.base.beans.sign.SignInShowAdBean;

/** The sign award page, as its presenter sees it. */
public interface SignAwardView extends BaseView {
    /**
     * The presenter fills isSuccess with the onClose it was asked with, or with false when the
     * request failed.
     */
    void onShowAdResult(SignInShowAdBean adBean, boolean isSuccess);

    void onRewardDoubled();
}
