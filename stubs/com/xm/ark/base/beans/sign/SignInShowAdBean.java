package com.xm.ark.base.beans.sign;

/** Stand-in for the ad SDK (not rebuilt here): whether the sign pages show their close ad (1 shows it). */
public class SignInShowAdBean {
    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
