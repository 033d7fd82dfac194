/*
 * The callbacks SignInDialogPresenter makes on the page: the sign-in state or its failure, the
 * result of the double, and the close icon's A/B answer.
 */
package com.renrilin.stepaward.module.dialog.sign;

import com.renrilin.stepaward.base.activity.BaseView;

/** A sign page, as the sign presenter sees it. */
public interface ISignInView extends BaseView {
    void showError();

    void showEmpty();

    void finishRefresh();

    void finishLoadMore();

    void signInData(SignInBean signInBean);

    void signInDataFail();

    void doubleSuccess();

    void doubleFail();

    void setCloseIcon(boolean isHide);
}
