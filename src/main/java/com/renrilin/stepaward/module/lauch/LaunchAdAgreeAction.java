/*
 * Wraps a LaunchAdActivity and a boolean as a no-argument callback. Each invoke passes the stored
 * flag to onAgreeAction and returns null.
 */
package com.renrilin.stepaward.module.lauch;

import unnamed.NoArgFunction;

public final class LaunchAdAgreeAction implements NoArgFunction {
    public LaunchAdAgreeAction(LaunchAdActivity receiver, boolean flag) {
		this.activity = receiver;
		this.flag = flag;
    }
    
    @Override
    public final Object invoke() {
        this.activity.onAgreeAction(flag);
		return null;
	}
    
    public final LaunchAdActivity activity;
    public final boolean flag;
}
