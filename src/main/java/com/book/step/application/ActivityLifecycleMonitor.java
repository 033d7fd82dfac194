package com.book.step.application;

import android.app.Activity;
import android.content.Context;

import com.renrilin.stepaward.base.AppActivityManager;
import com.renrilin.stepaward.business.utils.AppReturnHelper;
import com.renrilin.stepaward.business.utils.DebugLog;
import com.renrilin.stepaward.module.appQuit.AppQuitUtils;
import com.renrilin.stepaward.module.dialog.guide.GuideRewardUtils;
import com.renrilin.stepaward.module.dialog.sign.SignInDialogActivity;
import com.renrilin.stepaward.module.lauch.LaunchState;
import com.renrilin.stepaward.module.main.MainActivity;
import com.renrilin.stepaward.module.sign.SignActivity;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blizzard.tool.utils.LogUtils;
import com.book.step.StringDecryptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;
import unnamed.AppState;

@Route(path = "/activity_manager/provider/mallProviderService")
public class ActivityLifecycleMonitor implements ActivityTracker {
    
    public static boolean isExiting = false;
    
    public static boolean hasShownAd = false;
    
    private List<Class<?>> ignoredActivities = new ArrayList<>();
    
    @Override
    public void init(Context context) {
    
    }
    
    private boolean isPluginActivity(Activity activity) {
        if(!activity.getClass().getName().contains(activity.getPackageName())) {
            return false;
        }
        try {
            Class<?> aClass = Class.forName(StringDecryptor.decrypt(""));
            Method method = aClass.getMethod(
                    StringDecryptor.decrypt(""), Activity.class);
            return (boolean) method.invoke(null, activity);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        
        return false;
    }
    
    private boolean shouldSkipActivity(Activity activity) {
        // 跳过插件Activity
        if (isPluginActivity(activity)) {
            return true;
        }
        if (isExiting) {
            return true;
        }
        String className = activity.getLocalClassName();
        if (className.contains(StringDecryptor.decrypt(""))) {
            DebugLog.log(StringDecryptor.decrypt(""),
                    StringDecryptor.decrypt("") + className);
            return true;
        }
        
        
        String[] ignoredClasses = {
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""), StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("")
        };
        
        for (String ignoredClass : ignoredClasses) {
            if (className.contains(ignoredClass)) {
                DebugLog.log(StringDecryptor.decrypt(""),
                        StringDecryptor.decrypt("") + className);
                return true;
            }
        }
        DebugLog.log(StringDecryptor.decrypt(""),
                StringDecryptor.decrypt("") + className);
        return false;
    }
    
    
    @Override
    public void trackActivityCreated(Activity activity) {
        String activityClassName = activity.getLocalClassName();
        LogUtils.log(
                AppReturnHelper.TAG + StringDecryptor.decrypt("") + activity
                        .getLocalClassName());
        if (activityClassName.contains(
                StringDecryptor.decrypt(""))
                || activityClassName.contains(
                StringDecryptor.decrypt(""))
                || activityClassName.contains(
                StringDecryptor.decrypt(""))) {
            isExiting = true;
        } else {
            isExiting = false;
        }
        if (activity.getLocalClassName()
                .contains(StringDecryptor.decrypt(""))) {
            AppActivityManager.getInstance().add(activity);
        }
        
    }
    
    
    @Override
    public void onActivityDestroyed(Activity activity) {
        AppActivityManager.getInstance().remove(activity);
    }
    
    
    @Override
    public void onActivityStopped(Activity activity) {
    
        String activityClassName = activity.getLocalClassName();
        LogUtils.log(
                AppReturnHelper.TAG + StringDecryptor.decrypt("") + activityClassName);
        if (activityClassName.contains(
                StringDecryptor.decrypt(""))
                || activityClassName.contains(
                StringDecryptor.decrypt(""))
                || activityClassName.contains(
                StringDecryptor.decrypt(""))) {
            isExiting = false;
        }
        AppActivityManager.isBackground = true;
        AppQuitUtils.recordStop(activity);
        AppReturnHelper.onStopped();
    }
    
    
    @Override
    public void handleGuideRedirect(Activity activity) {
        if (shouldSkipActivity(activity)) {
            isExiting = false;
            return;
        }
        LogUtils.log(AppReturnHelper.TAG + StringDecryptor.decrypt("") + AppState.isReviewing()
                + StringDecryptor.decrypt("") + !GuideRewardUtils.isFinishGuide()
                + StringDecryptor.decrypt("") + LaunchState.INSTANCE.isLaunching());
                
                if(!AppState.isReviewing() && GuideRewardUtils.isFinishGuide()
                        && !LaunchState.INSTANCE.isLaunching()) {
            isExiting = false;
            AppActivityManager.isBackground = false;
            GuideRewardUtils.backToApp();
            AppQuitUtils.recordReturn(activity);
            AppReturnHelper.fromMainActivity = activity instanceof MainActivity;
            AppReturnHelper.isBackToApp = true;
            AppReturnHelper.fromSignPage =
                    activity instanceof SignActivity || activity instanceof SignInDialogActivity;
            AppReturnHelper.handleReturn(activity);
        }
    }
}
