package com.renrilin.stepaward.module.dialog.sign;

/** Posted when a red packet changed the user's sign-in state: the sign pages reload it. */
public class RedPacketEvent {
}
