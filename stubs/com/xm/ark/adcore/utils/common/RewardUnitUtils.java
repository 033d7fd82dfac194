package com.xm.ark.adcore.utils.common;

/** Stand-in for the ad SDK (not rebuilt here): the default name of the reward unit. */
public final class RewardUnitUtils {
    public static final String DEFAULT_UNIT = "coins";

    private RewardUnitUtils() {
    }

    public static String getDefaultUnit() {
        return DEFAULT_UNIT;
    }
}
