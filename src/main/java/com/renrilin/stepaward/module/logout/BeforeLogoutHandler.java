/*
 * Clears UserCache when run, and does nothing else.
 */
package com.renrilin.stepaward.module.logout;

import unnamed.UserCache;

/** Named to the ad SDK as what runs before it logs the user out: the kept user goes. */
public class BeforeLogoutHandler implements Runnable {
    @Override
    public void run() {
        UserCache.clear();
    }
}
