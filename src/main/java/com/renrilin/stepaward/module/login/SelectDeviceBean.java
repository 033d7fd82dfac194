/*
 * Carries the WeChat nickname, the openid and the accounts found for it, fixed at construction and
 * read through getters. Being Serializable, it can travel as an Intent or Bundle extra.
 */
package com.renrilin.stepaward.module.login;

import com.renrilin.stepaward.business.net.bean.account.CheckManyUserDto;

import java.io.Serializable;
import java.util.ArrayList;

/** What the device choice page is opened with: the WeChat user and its accounts. */
public class SelectDeviceBean implements Serializable {
    private final String wxNickName;
    private final String wxOpenid;
    private final ArrayList<CheckManyUserDto.UserMessageDtos> list;

    public SelectDeviceBean(String wxNickName, String wxOpenid, ArrayList<CheckManyUserDto.UserMessageDtos> list) {
        this.wxNickName = wxNickName;
        this.wxOpenid = wxOpenid;
        this.list = list;
    }

    public String getWxNickName() {
        return wxNickName;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    /**
     * Returns the same list the bean holds, so changes made to it show through the bean.
     */
    public ArrayList<CheckManyUserDto.UserMessageDtos> getList() {
        return list;
    }
}
