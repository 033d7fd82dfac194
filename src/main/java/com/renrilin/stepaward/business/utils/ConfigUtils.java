/*
 * Only "true", in any letter case, turns it on; a null or any other value gives false.
 */
package com.renrilin.stepaward.business.utils;

import com.blizzard.tool.utils.AppUtils;

/** Whether the wallet is shown as cash (the app's setting wallet_as_cash). */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static boolean isEnabled() {
        return Boolean.parseBoolean(AppUtils.getSetting("wallet_as_cash"));
    }
}
