/*
 * An immutable snapshot built by SignInDialogPresenter.loadSignInInfo from the reply's data
 * object, one constructor argument per field, and then handed to the view's signInData.
 */
package com.renrilin.stepaward.module.dialog.sign;

/** The user's sign-in state, as the server tells it. */
public class SignInBean {
    private boolean showCommonSign;
    private int commonSignInCoin;
    private long nextSignTimeMillis;
    private int signRemainCount;
    private int signDays;

    /**
     * Argument order matters. Several arguments are ints, so swapping two of them still compiles
     * but mixes up the values.
     */
    public SignInBean(boolean showCommonSign, int commonSignInCoin, long nextSignTimeMillis, int signRemainCount, int signDays) {
        this.showCommonSign = showCommonSign;
        this.commonSignInCoin = commonSignInCoin;
        this.nextSignTimeMillis = nextSignTimeMillis;
        this.signRemainCount = signRemainCount;
        this.signDays = signDays;
    }

    public boolean isShowCommonSign() {
        return showCommonSign;
    }

    public int getCommonSignInCoin() {
        return commonSignInCoin;
    }

    public long getNextSignTimeMillis() {
        return nextSignTimeMillis;
    }

    public int getSignRemainCount() {
        return signRemainCount;
    }

    /** Days signed in a row, 0 to 7. */
    public int getSignDays() {
        return signDays;
    }
}
