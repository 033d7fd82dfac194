/*
 * Starts the app instead of asserting anything. It starts a BackendServer on a free port and
 * points NetworkConfig at it, then builds LaunchActivity through create, start and resume. It
 * prints to standard output the backend address, the screen's class name and, when a dialog is
 * showing, the resource names and texts of that dialog's TextViews that have ids. Finally it stops
 * the server.
 */
package com.renrilin.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blizzard.tool.network.NetworkConfig;
import com.renrilin.stepaward.module.lauch.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * Not a test: starts the app under Robolectric, its host here (the Application from the manifest,
 * then the launcher), with the backend replacement on 127.0.0.1, and prints what the first screen
 * shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        int port = server.start(0);
        NetworkConfig.setHost("http://127.0.0.1:" + port);
        System.out.println("backend replacement on http://127.0.0.1:" + port);
        Activity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Idle runs posted work so the first dialog has a chance to appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        // getLatestDialog returns null when no dialog has been shown, hence the null check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
        server.stop();
    }

    /**
     * Walks the view tree depth first and prints each TextView that has an id as name: "text"; a
     * button with id agree and the text OK, for example, prints agree: "OK", since Button is a
     * TextView.
     */
    private static void print(View view, String indent) {
        // Views without an id are skipped, because getResourceEntryName needs a real resource id.
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(indent + view.getResources().getResourceEntryName(view.getId())
                    + ": \"" + ((TextView) view).getText() + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children get the same indent, so the output is one flat list, not a nested one.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
