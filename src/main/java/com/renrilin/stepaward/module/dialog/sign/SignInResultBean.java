/*
 * Built by SignInDialogPresenter.postSignIn from the sign-in reply and passed whole to the
 * caller's listener. Every field is final, and jumpModule is null when the reply has no jump
 * object.
 */
package com.renrilin.stepaward.module.dialog.sign;

/** The answer of a sign-in: its coins, the multiple a double gives, and where a first sign-in leads. */
public class SignInResultBean {
    private final int signInMultiple;
    private final int signInAwardCoin;
    private final JumpModule jumpModule;

    public SignInResultBean(int signInMultiple, int signInAwardCoin, JumpModule jumpModule) {
        this.signInMultiple = signInMultiple;
        this.signInAwardCoin = signInAwardCoin;
        this.jumpModule = jumpModule;
    }

    public int getSignInMultiple() {
        return signInMultiple;
    }

    public int getSignInAwardCoin() {
        return signInAwardCoin;
    }

    public JumpModule getJumpModule() {
        return jumpModule;
    }

    /** A jump: type 2 is the ad SDK's own, any other an ARouter path. */
    public static class JumpModule {
        private final int jumpType;
        private final String jumpUrl;

        /**
         * The presenter builds one only when the reply has a jump object. It reads the type with
         * getInt and the url with getString, which throw rather than fall back to a default when a
         * key is missing.
         */
        public JumpModule(int jumpType, String jumpUrl) {
            this.jumpType = jumpType;
            this.jumpUrl = jumpUrl;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
