package com.xm.ark.adcore.ad.listener;

/** Stand-in for the ad SDK (not rebuilt here): another name of AdListener. */
public class oo0O0O0o extends AdListener {
}
