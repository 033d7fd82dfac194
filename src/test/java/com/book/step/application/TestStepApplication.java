/*
 * Before handing over to StepApplication.onCreate, resets the static hasInit flag on both ARouter
 * and _ARouter by reflection and then calls LogisticsCenter.suspend, so that every Robolectric
 * application start runs ARouter's init again instead of finding it already marked done.
 */
package com.book.step.application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

/** Robolectric runs this in place of StepApplication: ARouter's statics are reset before each start. */
public class TestStepApplication extends StepApplication {
    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"com.alibaba.android.arouter.launcher.ARouter",
                    "com.alibaba.android.arouter.launcher._ARouter"}) {
                // Both classes are expected to hold a static hasInit field; set(null, false) works
                // only because the field is static.
                Field hasInit = Class.forName(name).getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.set(null, false);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure stops the application start with an exception, rather than
            // letting the old flag stay in place.
            throw new IllegalStateException(e);
        }
        LogisticsCenter.suspend();
        // The parent onCreate runs last, so its init sees the flags that were just reset.
        super.onCreate();
    }
}
