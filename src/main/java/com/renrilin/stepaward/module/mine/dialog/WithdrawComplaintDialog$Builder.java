/*
 * Holds a context and a cancelable flag that defaults to true; nothing else is set or built.
 */
package com.renrilin.stepaward.module.mine.dialog;

import android.content.Context;

public final class WithdrawComplaintDialog$Builder {

    private Context context;
    private boolean cancelable = true;

    public WithdrawComplaintDialog$Builder(Context context) {
        this.context = context;
    }
}
