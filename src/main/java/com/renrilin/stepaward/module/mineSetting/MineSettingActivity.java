/*
 * Builds its presenter on create and wires tv_logout to presenter.logout. The presenter answers
 * through MineSettingView: success closes the screen, and an error is shown as a short toast.
 * onDestroy detaches the presenter, which sets its view to null.
 */
package com.renrilin.stepaward.module.mineSetting;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renrilin.stepaward.R;

/** The settings screen: its logout control logs the user out through the presenter. */
public class MineSettingActivity extends AppCompatActivity implements MineSettingView {
    private MineSettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        presenter = new MineSettingPresenter(this, this);
        TextView logout = findViewById(R.id.tv_logout);
        logout.setOnClickListener(v -> presenter.logout());
    }

    @Override
    public void onLogoutSuccess() {
        finish();
    }

    @Override
    public void onLogoutError(String error) {
        // The error text is shown as received.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }
}
