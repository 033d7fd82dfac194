/*
 * Keeps at most one TextView tip attached to the decor view of the activity that ActivityUtils
 * reports as on top. showTip always removes the current tip before it builds a new one, and
 * hideTip detaches the view and drops the reference. The singleton's tip field is the only shared
 * state, and isShowing checks only that this field is set. Every call creates or changes views, so
 * callers must be on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

/** A tip with text and icon over the playing video: laid on top of the front activity. */
public final class VideoTipManager {
    private static final VideoTipManager INSTANCE = new VideoTipManager();
    /**
     * Null when there is no tip; only showTip sets it, and only after it has found a top activity.
     */
    private TextView tip;

    private VideoTipManager() {
    }

    public static VideoTipManager getInstance() {
        return INSTANCE;
    }

    public void showTip(String text, int iconRes) {
        // The previous tip is cleared first so that two tips never stack, even when the new show
        // ends early because no activity is on top.
        hideTip();
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity in front nothing is shown, and tip stays null from the hideTip call
        // above.
        if (activity == null) {
            return;
        }
        tip = new TextView(activity);
        tip.setText(text);
        tip.setTextColor(Color.WHITE);
        tip.setBackgroundColor(Color.parseColor("#99000000"));
        // iconRes fills the left drawable slot; a resource id of zero leaves the tip without an
        // icon.
        tip.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(tip,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public boolean isShowing() {
        return tip != null;
    }

    public void hideTip() {
        // The parent check allows for a tip whose view has already been taken out of its window.
        if (tip != null && tip.getParent() != null) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
        // The field is reset even when no view was removed, so isShowing reports false afterwards.
        tip = null;
    }
}
