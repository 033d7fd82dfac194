package com.blizzard.tool.web;

import android.content.Context;

/** Stand-in for the maker's tool library (a small working replacement): a handle of the web page's protocol requests; true when it took the request. */
public abstract class BaseModuleProtocolHandle {
    public abstract boolean doLaunchSelf(Context context, String uri);
}
