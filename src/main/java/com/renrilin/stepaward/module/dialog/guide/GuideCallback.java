/*
 * Single-method callback that hands a boolean success result back to its caller.
 */
package com.renrilin.stepaward.module.dialog.guide;

public interface GuideCallback {

    void onResult(boolean success);
}
