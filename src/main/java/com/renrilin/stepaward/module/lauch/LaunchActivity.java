/*
 * Marks the launch as started, then goes straight on if consent is already stored, or else shows
 * ProtocolDialog and waits. Agreeing stores consent in the "launch" preferences and goes on: it
 * invokes LaunchStartAction and opens LaunchAdActivity. Disagreeing clears the launch flag and
 * closes every activity of the task.
 */
package com.renrilin.stepaward.module.lauch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.noah.tool.launch.LaunchInitializer;

/** The launcher: asks for consent on the first run, then hands over to the splash page. */
public class LaunchActivity extends Activity {
    static final String KEY_AGREED = "protocol_agreed";

    /**
     * Both launch pages read consent through this, so they share the stored key.
     */
    static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("launch", Context.MODE_PRIVATE);
    }

    static boolean isAgreed() {
        return prefs().getBoolean(KEY_AGREED, false);
    }

    /** The init that waits for consent. */
    public static void startDeferredInit() {
        LaunchInitializer.startDeferred(Utils.getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the consent check, so the flag is up even while the dialog waits.
        LaunchState.INSTANCE.setLaunching(true);
        if (isAgreed()) {
            goOn();
            return;
        }
        ProtocolDialog dialog = new ProtocolDialog(this);
        dialog.setCallback(new ProtocolDialog.ProtocolCallback() {
            @Override
            public void onAgree() {
                prefs().edit().putBoolean(KEY_AGREED, true).apply();
                goOn();
            }

            @Override
            public void onDisagree() {
                LaunchState.INSTANCE.setLaunching(false);
                // finishAffinity closes this activity and those below it in the task.
                finishAffinity();
            }
        });
        dialog.show();
    }

    private void goOn() {
        LaunchStartAction.INSTANCE.invoke();
        startActivity(new Intent(this, LaunchAdActivity.class));
        // Finished so that going back from the splash page does not return here.
        finish();
    }
}
