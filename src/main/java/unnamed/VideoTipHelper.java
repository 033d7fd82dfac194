/*
 * Holds one instance whose show and dismiss forward to VideoTipManager's singleton, so calls
 * through either class act on the same single tip view.
 */
package unnamed;

/** The lottery page's name for the video tip: VideoTipManager shows it. */
public final class VideoTipHelper {
    private static final VideoTipHelper INSTANCE = new VideoTipHelper();

    private VideoTipHelper() {
    }

    public static VideoTipHelper getInstance() {
        return INSTANCE;
    }

    /**
     * A tip that is already showing is replaced, because showTip hides the old one before it
     * builds a new one.
     */
    public void show(String text, int iconRes) {
        VideoTipManager.getInstance().showTip(text, iconRes);
    }

    public void dismiss() {
        VideoTipManager.getInstance().hideTip();
    }
}
