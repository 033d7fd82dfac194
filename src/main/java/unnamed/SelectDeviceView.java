/*
 * Callbacks a presenter uses to report back to the device choice screen: success, the checked
 * devices as a SelectDeviceBean, or a failure message.
 */
package unnamed;

import com.renrilin.stepaward.module.login.SelectDeviceBean;

/** The device choice page, as its presenter sees it. */
public interface SelectDeviceView {
    void onSelectSuccess();

    void onDevicesChecked(SelectDeviceBean bean);

    void onSelectFailed(String msg);
}
