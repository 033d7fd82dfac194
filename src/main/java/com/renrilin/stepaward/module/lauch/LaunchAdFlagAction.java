/*
 * Binds a LaunchAdActivity and a boolean into a NoArgFunction. A later invoke calls onFlagAction
 * with that flag and returns null.
 */
package com.renrilin.stepaward.module.lauch;

import unnamed.NoArgFunction;

public final class LaunchAdFlagAction implements NoArgFunction {
    public LaunchAdFlagAction(LaunchAdActivity receiver, boolean flag) {
        this.activity = receiver;
        this.flag = flag;
    }
    
    @Override
    public final Object invoke() {
        this.activity.onFlagAction(flag);
		return null;
    }
    
    public final LaunchAdActivity activity;
    public final boolean flag;
}
