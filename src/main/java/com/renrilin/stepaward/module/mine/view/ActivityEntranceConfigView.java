/*
 * Horizontal row that turns the account's activity-entrance configs into up to three clickable
 * cards, ordered by their index. setData sorts the list, rebuilds the child views, sizes each card
 * and wires its click to onItemClick. That method opens the entry's jump URL either as an ARouter
 * route or through UrlLauncher, then reports the title.
 */
package com.renrilin.stepaward.module.mine.view;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.base.utils.DisplayUtils;
import com.renrilin.stepaward.business.drawable.ImageLoader;
import com.renrilin.stepaward.business.net.bean.account.UserInfo;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.adcore.core.UrlLauncher;

import java.util.Collections;
import java.util.List;

import unnamed.EventReporter;

public class ActivityEntranceConfigView extends LinearLayout {
    public ActivityEntranceConfigView(Context context) {
        super(context);
        initView();
    }

    public ActivityEntranceConfigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActivityEntranceConfigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SensorsDataInstrumented
    private void onItemClick(UserInfo.ActivityEntranceConfigBean item, View view) {
        if(TextUtils.isEmpty(item.getJumpUrl())){
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        if(item.getJumpType() == 1) {
            ARouter.getInstance().build(Uri.parse(item.getJumpUrl())).navigation();
        } else {
            UrlLauncher.open(getContext(), item.getJumpUrl());
        }
        EventReporter.reportClick(item.getTitle());

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initView() {
        setOrientation(HORIZONTAL);
    }

    public void setData(List<UserInfo.ActivityEntranceConfigBean> data) {
        // Sorts the caller's list in place by ascending getIndex, so the first three after sorting
        // are the ones displayed.
        Collections.sort(data, (o1, o2) -> {
            if (o1 == null || o2 == null) {
                return -1;
            }
            return Integer.compare(o1.getIndex(), o2.getIndex());
        });
        // Clearing first makes repeated calls replace the cards instead of appending more.
        removeAllViews();
        for(int i = 0, num = data.size(); i < num; i ++) {
            // at most three entries are shown
            if(i > 2) {
                break;
            }
            final UserInfo.ActivityEntranceConfigBean item = data.get(i);
            // Inflated without a parent, so the layout params are supplied explicitly below.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_redpack, null, false);
            ImageView img = view.findViewById(R.id.iv_item_img);
            ImageLoader.loadImage(getContext(), img, item.getIconUrl());
            TextView title = view.findViewById(R.id.tv_item_title);
            TextView message = view.findViewById(R.id.tv_item_message);
            title.setText(item.getTitle());
            title.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD);
            message.setText(item.getContent());
            LayoutParams params = new LayoutParams(DisplayUtils.dp2px(92), DisplayUtils.dp2px(110));
            // Weight follows the longer of title and content. For example, a 4-character title
            // with 10-character content gives weight 10, so wordier cards take a larger share of
            // spare row width.
            int length = item.getTitle().length() > item.getContent().length() ? item.getTitle().length() : item.getContent().length();
            params.weight = length;
            params.rightMargin = DisplayUtils.dp2px(12);
            view.setLayoutParams(params);
            view.setOnClickListener(v -> onItemClick(item, v));
            addView(view);
        }
        // The row is made visible even for an empty list, in which case it holds no cards.
        setVisibility(VISIBLE);
    }
}
