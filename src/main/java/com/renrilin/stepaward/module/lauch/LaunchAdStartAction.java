/*
 * Stateless singleton NoArgFunction whose invoke runs the static
 * LaunchAdActivity.startDeferredInit and returns null; the private constructor keeps INSTANCE the
 * only instance.
 */
package com.renrilin.stepaward.module.lauch;

import unnamed.NoArgFunction;

public final class LaunchAdStartAction implements NoArgFunction {
    public static final LaunchAdStartAction INSTANCE = new LaunchAdStartAction();

    private LaunchAdStartAction() {
    }
    
    @Override
    public final Object invoke() {
        LaunchAdActivity.startDeferredInit();
		return null;
	}
}
