/*
 * Singleton no-argument callback that triggers LaunchActivity.startDeferredInit when invoked and
 * returns null; no constructor is reachable outside the class.
 */
package com.renrilin.stepaward.module.lauch;

import unnamed.NoArgFunction;

public final class LaunchStartAction implements NoArgFunction {
    public static final LaunchStartAction INSTANCE = new LaunchStartAction();

    private LaunchStartAction() {
    }
    
    @Override
    public final Object invoke() {
        LaunchActivity.startDeferredInit();
		return null;
	}
}
