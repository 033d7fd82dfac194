package com.book.step.application;

import android.app.Application;

import com.renrilin.stepaward.business.event.EventMessage;
import com.renrilin.stepaward.business.net.bean.account.LoginResultBean;
import com.renrilin.stepaward.business.utils.JsonConfigUtils;
import com.renrilin.stepaward.module.logout.BeforeLogoutHandler;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.notify.NotifyManager;
import com.blizzard.tool.bucket.BucketManager;
import com.blizzard.tool.network.NetworkJsonUtils;
import com.blizzard.tool.router.RouterManager;
import com.blizzard.tool.utils.AppUtils;
import com.blizzard.tool.utils.LogUtils;
import com.book.step.StringDecryptor;
import com.noah.tool.launch.LaunchInitializer;
import com.qq.e.R;
import com.xm.ark.adcore.core.AdCoreManager;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppService;
import unnamed.AppState;
import unnamed.ChannelUtils;
import unnamed.DeviceUtils;

public class AppLifecycle extends LaunchInitializer {

    @Override
    public void initDeferred(Application application) {
        super.initDeferred(application);
        if (!AppState.isReviewing()) {
            NotifyManager.INSTANCE.init(application);
        }
    }

    @Override
    public void initCore(Application application) {
        if (application == null) {
            return;
        }

        LogUtils.log(StringDecryptor.decrypt(""));
        LogUtils.log(StringDecryptor.decrypt(""));

        AppService service = RouterManager.getInstance().getAppService();
        if (service != null) {
            service.init(application, false);
        }
    }

    @Override
    public void onInitComplete(Application application, boolean newUI) {
        super.onInitComplete(application, newUI);
        //初始化登录登出事件订阅
        EventBus.getDefault().register(new LoginEventSubscriber());
        if (!newUI) {
            onSetupComplete(application);
        }
    }

    @Override
    public SceneAdParams createAdParams(Application application) {
        return SceneAdParams.builder()
                .appContext(AppUtils.getAppContext())
                .mainActivityClass(MainActivity.class)
                .beforeLogoutHandlerClass(BeforeLogoutHandler.class)
                .releaseEnv(!AppUtils.isTestEnv() ? 1 : 0)
                .cachePath("")
                .productTag("")
                .channel(ChannelUtils.getChannel(application))
                .productId(StringDecryptor.decrypt(""))
                .appCode(201)
                .appState(AppState.getState())
                .appName(application.getResources().getString(R.string.app_name))
                .wxAppId("")
                .context(AppUtils.getAppContext())
                .deviceId(DeviceUtils.getDeviceId())
                .umPushAppKey(StringDecryptor.decrypt(""))
                .umPushSecret("")
                .umAppKey(StringDecryptor.decrypt(""))
                .coinName("")
                .bucketId(BucketManager.getInstance().getBucketId())
                .bucketKey("")
                .jsonPathProvider(() -> {
                    return JsonConfigUtils
                            .readJson(StringDecryptor.decrypt(""), application);
                })
                .noahJsonPathProvider(() -> {
                    return NetworkJsonUtils.readJson(application);
                })
                .debug(false)
                .clearConfigFileName(StringDecryptor.decrypt(""))
                .toutiaoAppKey("")
                .mallPagePath("")
                .earnPagePath("")
                .stepPagePath("")
                .wheelPagePath("")
                .sharePagePath("")
                .webPagePath("")
                .rewardDialogPath("")
                .staminaDialogPath("")
                .homePagePath("")
                .thirdJumpPath("")
                .osEnabled(true)
                .trialChannel(StringDecryptor.decrypt(""))
                .reportEnabled(true)
                .pushEnabled(true)
                .tianyiParam(StringDecryptor.decrypt(""))
                .firstActivateDialogTag("")
                .showCountTag(StringDecryptor.decrypt(""))
                .periodEndTag("")
                .keepAlive(true)
                .mainActivityClass(MainActivity.class)
                .packageList(Collections.singletonList(StringDecryptor.decrypt("")))
                .channelFlag(ChannelUtils.getChannel(application).equals(StringDecryptor.decrypt("")) ? 1 : 0)
                .build();
    }

    /**
     * 全局初始化完成后调用
     *
     * @param context Application上下文
     */
    private void onSetupComplete(Application context) {

    }

    /**
     * 登录登出处理
     **/
    public static final class LoginEventSubscriber {
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void handleLogInOut(EventMessage message) {
            if (message == null) {
                return;
            }
            switch (message.getType()) {
                case 3:
                    if (message.getData() instanceof LoginResultBean) {
                        LoginResultBean resultBean = (LoginResultBean) message.getData();
                        if (resultBean != null) {
                            //传递登录信息
                            AdCoreManager.setUserToken(resultBean.getToken());
                        }
                    }
                    break;
                case 4:
                    //登出
                    AdCoreManager.setUserToken("");
                    break;
                default:
                    break;
            }
        }
    }
}
