/*
 * Shows VideoTransitionDialog over a resumed MainActivity and steps the main looper along its
 * timeline. The looper is advanced to 200 ms for the text check and on to 300 ms for the animation
 * load, and the dialog is gone after 5 s more.
 */
package com.renrilin.stepaward.module.dialog.video_transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.renrilin.stepaward.R;
import com.renrilin.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The video transition dialog over its 5 s. */
@RunWith(RobolectricTestRunner.class)
public class VideoTransitionDialogTest {
    @Test
    public void cyclesItsTextFailsOnTheHiddenAnimationAndDismissesItselfAfterFiveSeconds() {
        // Running Lottie's tasks inline makes the animation load happen on the looper thread. Its
        // failure then comes out of idleFor instead of a background thread.
        LottieTask.EXECUTOR = Runnable::run;
        VideoTransitionDialog dialog = new VideoTransitionDialog(Robolectric.buildActivity(MainActivity.class).setup().get());
        dialog.show();
        TextView loading = dialog.findViewById(R.id.loading_text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("", loading.getText().toString());
        // The animation's name is hidden, so Lottie gets "" and fails on the main thread at 300 ms.
        assertThrows(IllegalStateException.class,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
        // The thrown load failure does not dismiss the dialog.
        assertTrue(dialog.isShowing());
        // After a further 5 s the dialog has dismissed itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(dialog.isShowing());
    }
}
