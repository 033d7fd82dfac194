/*
 * Immutable pair built by AwardApi.requestRainAward from the answer's data.multiple and data.coin;
 * both are kept as given, with no range check.
 */
package com.renrilin.stepaward.module.redpacket_rain.model.bean;

/** The rain's award: the coins and the multiple a double gives. */
public class RespAwardInfo {
    private final int multiple;
    private final int coin;

    public RespAwardInfo(int multiple, int coin) {
        this.multiple = multiple;
        this.coin = coin;
    }

    public int getMultiple() {
        return multiple;
    }

    public int getCoin() {
        return coin;
    }
}
