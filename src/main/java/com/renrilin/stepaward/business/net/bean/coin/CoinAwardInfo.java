/*
 * A mutable bean of four strings that are null until set. The reward amount is also text, so any
 * arithmetic on it needs parsing first.
 */
package com.renrilin.stepaward.business.net.bean.coin;

/** A coin award for the award page: the reward, its unit, the button's text and the flow ad's position. */
public class CoinAwardInfo {
    private String reward;
    private String rewardUnit;
    private String btnContent;
    /**
     * Kept as a string, like the other fields.
     */
    private String flowAd;

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public String getFlowAd() {
        return flowAd;
    }

    public void setFlowAd(String flowAd) {
        this.flowAd = flowAd;
    }
}
