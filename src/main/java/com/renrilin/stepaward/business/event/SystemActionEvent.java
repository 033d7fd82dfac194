/*
 * Carries the reason extra of the close-system-dialogs broadcast, which is null when the broadcast
 * has none.
 */
package com.renrilin.stepaward.business.event;

/** Posted when the system closes the app's dialogs (the home key, the recent apps key). */
public class SystemActionEvent {
    private final String reason;

    public SystemActionEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
