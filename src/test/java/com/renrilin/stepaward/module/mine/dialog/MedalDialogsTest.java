/*
 * Shows the pocket-step medal dialogs through their static show methods, reaches each one with
 * ShadowDialog.getLatestDialog, and closes it with its confirm button. The check dialog's star
 * text is read. The congratulation dialog is checked for which medal image each step count picks.
 */
package com.renrilin.stepaward.module.mine.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrilin.stepaward.R;
import com.renrilin.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The medal dialogs shown through their own show(...). */
@RunWith(RobolectricTestRunner.class)
public class MedalDialogsTest {
    /**
     * JUnit creates a fresh instance per test, so each test gets its own resumed MainActivity to
     * host the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void checkDialogShowsTheStepTextsAndConfirmCloses() {
        // show returns nothing, so the latest shown dialog is the only handle on it.
        PocketStepMedalCheckDialog.show(activity, 30);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The formats are hidden strings, so each star's text is the empty format applied to the step.
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_star1)).getText().toString());
        dialog.findViewById(R.id.tv_confirm_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void congratulationPicksTheMedalByThresholds21And90() {
        // The medal steps at 21 and 90. 20 gives medal1, 21 and 89 give medal2, and 90 gives
        // medal3.
        int[][] cases = {{20, R.mipmap.img_pocket_step_medal1}, {21, R.mipmap.img_pocket_step_medal2},
                {89, R.mipmap.img_pocket_step_medal2}, {90, R.mipmap.img_pocket_step_medal3}};
        for (int[] c : cases) {
            PocketStepMedalCongratulationDialog.show(activity, c[0]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ImageView medal = dialog.findViewById(R.id.iv_medal);
            // The step number goes into the failure message, so a failing case shows which
            // threshold broke.
            assertEquals("step " + c[0], c[1], shadowOf(medal.getDrawable()).getCreatedFromResId());
            assertEquals("", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
            // Each dialog is closed before the next show, so getLatestDialog always returns the
            // one just opened.
            dialog.findViewById(R.id.tv_confirm_btn).performClick();
            assertFalse(dialog.isShowing());
        }
    }
}
