/*
 * Serializable, so it can travel in an Intent or Bundle. Each nested UserMessageDtos is a fixed
 * record of one account: its token, device name, and the balances remain, coin and couponMoney.
 */
package com.renrilin.stepaward.business.net.bean.account;

import java.io.Serializable;

/** The accounts one WeChat user has on several devices. */
public class CheckManyUserDto implements Serializable {
    /** One of those accounts. */
    public static class UserMessageDtos implements Serializable {
        private String token;
        private String mobileName;
        private double remain;
        private int coin;
        private double couponMoney;

        /**
         * The only place the fields are set. There are no setters, so each record stays as it was
         * built.
         */
        public UserMessageDtos(String token, String mobileName, double remain, int coin, double couponMoney) {
            this.token = token;
            this.mobileName = mobileName;
            this.remain = remain;
            this.coin = coin;
            this.couponMoney = couponMoney;
        }

        public String getToken() {
            return token;
        }

        public String getMobileName() {
            return mobileName;
        }

        public double getRemain() {
            return remain;
        }

        public int getCoin() {
            return coin;
        }

        public double getCouponMoney() {
            return couponMoney;
        }
    }
}
