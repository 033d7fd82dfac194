package com.xm.ark.adcore.utils.common;

/** Stand-in for the ad SDK (not rebuilt here): the obfuscated name of RewardUnitUtils. */
public final class oooooo0o {
    private oooooo0o() {
    }

    public static String oOO00000() {
        return RewardUnitUtils.getDefaultUnit();
    }
}
