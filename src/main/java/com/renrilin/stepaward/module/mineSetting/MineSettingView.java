/*
 * Callbacks the settings presenter uses to report a logout result.
 */
package com.renrilin.stepaward.module.mineSetting;

import com.renrilin.stepaward.base.activity.BaseView;

public interface MineSettingView extends BaseView {
    void onLogoutSuccess();

    void onLogoutError(String error);
}
