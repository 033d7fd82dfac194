/*
 * Holds a single token string, set at construction, with a getter and no setter.
 */
package com.renrilin.stepaward.business.net.bean.account;

/** The answer of a login: the user's token. */
public class LoginResultBean {
    private String token;

    public LoginResultBean(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
