/*
 * Reads device properties through reflection. Every class name, method name and comparison value
 * comes from StringDecryptor.decrypt at the moment of use. Both public methods turn any failure
 * into a fallback result instead of throwing.
 */
package com.renrilin.stepaward.module.notify;

import android.text.TextUtils;

import com.book.step.StringDecryptor;

import java.lang.reflect.Method;

public class SystemPropertyUtils {

    /**
     * Invokes the public no-argument method with the class object as receiver, which works only
     * for a static method. Any Throwable, including a null result reaching toString, yields false.
     */
    public static boolean checkSystemPropertyMatch() {
        try {
            Class<?> systemPropertyClass = Class.forName(StringDecryptor.decrypt(""));
            Method method = systemPropertyClass.getMethod(StringDecryptor.decrypt(""));
            Object propertyValue = method.invoke(systemPropertyClass);
            return StringDecryptor.decrypt("").equalsIgnoreCase(propertyValue.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    public static String getSystemProperty() {
        return getSystemPropertyOrDefault(StringDecryptor.decrypt(""), "");
    }

    // Reads a property through a reflectively resolved static getter; falls back to the default on failure or empty value
    private static String getSystemPropertyOrDefault(String key, String defaultValue) {
        String result;
        try {
            Class<?> systemPropertiesClass = Class.forName(StringDecryptor.decrypt(""));
            Method getter = systemPropertiesClass.getDeclaredMethod(StringDecryptor.decrypt(""), String.class);
            result = (String) getter.invoke(systemPropertiesClass, key);

            // An empty or null result is treated the same as a failed lookup.
            if (TextUtils.isEmpty(result)) {
                result = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();

            result = defaultValue;
        }
        return result;
    }
}
