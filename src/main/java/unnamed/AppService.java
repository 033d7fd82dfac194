/*
 * Provider interface fetched through ARouter and given the Application and a newUI flag.
 */
package unnamed;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The app's service that sets up what the rest needs at start. */
public interface AppService extends IProvider {
    void init(Application application, boolean newUI);
}
