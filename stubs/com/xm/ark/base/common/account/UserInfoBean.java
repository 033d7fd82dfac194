package com.xm.ark.base.common.account;

/** Stand-in for the ad SDK (not rebuilt here): the user as the SDK knows it: the coin balance. */
public class UserInfoBean {
    private UserCoin userCoin;

    public UserCoin getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(UserCoin userCoin) {
        this.userCoin = userCoin;
    }

    public static class UserCoin {
        private int coin;

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }
    }
}
