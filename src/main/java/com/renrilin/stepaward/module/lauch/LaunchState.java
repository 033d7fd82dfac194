/*
 * Holds one shared launching flag. LaunchActivity.onCreate sets it true; it is cleared on
 * disagreement or by LaunchAdActivity.onFlagAction.
 */
package com.renrilin.stepaward.module.lauch;

/** Whether the launch pages are still on screen. */
public final class LaunchState {
    public static final LaunchState INSTANCE = new LaunchState();
    /**
     * A plain field that starts false.
     */
    private boolean launching;

    private LaunchState() {
    }

    public boolean isLaunching() {
        return launching;
    }

    public void setLaunching(boolean launching) {
        this.launching = launching;
    }
}
