/*
 * Immutable holder of the coin count that AwardApi.requestDouble reads from data.coin.
 */
package com.renrilin.stepaward.module.redpacket_rain.model.bean;

/** The doubled rain award's coins. */
public class RespDouble {
    private final int coin;

    public RespDouble(int coin) {
        this.coin = coin;
    }

    public int getCoin() {
        return coin;
    }
}
