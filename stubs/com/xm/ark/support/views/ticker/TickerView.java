package com.xm.ark.support.views.ticker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the ad SDK (not rebuilt here): the SDK's rolling number view, a plain TextView here. */
public class TickerView extends TextView {
    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
