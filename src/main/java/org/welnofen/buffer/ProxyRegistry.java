package org.welnofen.buffer;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import com.book.step.StringDecryptor;

import java.io.Serializable;
import java.util.HashMap;

public class ProxyRegistry implements Serializable {
    // Maps registration keys to class names; both are stored encoded.
    private static HashMap<String,String> classNameMap = new HashMap();
    static {
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
        classNameMap.put(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    }


    public static String getClassName(String registerKey) {
        return classNameMap.get(registerKey);
    }


    public static IActivityLifecycle getProxy(String activityClassName) {
        IActivityLifecycle helper = null;
        try {
            Class<?> clazz = Class.forName(activityClassName);
            helper = (IActivityLifecycle) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return helper;
    }


    public static boolean isOA(Activity activity) {
        if (classNameMap.containsValue(activity.getClass().getName())) {
            return true;
        }
        return false;
    }
}
