/*
 * Uses the system density, so no Context is needed. For example, 10 dp at density 2.75 is 27.5,
 * which rounds to 28.
 */
package com.renrilin.stepaward.base.utils;

import android.content.res.Resources;

/** dp to pixels. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
