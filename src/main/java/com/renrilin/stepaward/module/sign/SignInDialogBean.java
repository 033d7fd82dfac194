/*
 * Mutable bean with a default constructor, read and written only through a getter and setter per
 * field. Fields left unset stay false, 0 or null.
 */
package com.renrilin.stepaward.module.sign;

/** What the sign award page is opened with (as JSON): the day signed and its award. */
public class SignInDialogBean {
    /**
     * Whether the page offers the double; false until set.
     */
    private boolean showDouble;
    private String fromTitle;
    private String coinFrom;
    private int reward;
    /**
     * signDay and reward are plain ints copied as given; no range is checked here.
     */
    private int signDay;
    /**
     * The string fields stay null until their setters run.
     */
    private String rmb;
    private String rewardUnit;

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }
}
