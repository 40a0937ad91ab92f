/*
 * Helpers for plugin wrappers: a main-thread test and reflective creation of a class that may be
 * absent at runtime.
 */
package com.talvavia.rhsdk.plugins;

import android.os.Looper;

import java.lang.reflect.Constructor;

public class BaseSdk {

    protected boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    protected void checkMainThread() {
        if (!isMainThread()) {
            throw new RuntimeException("该方法只能在主线程调用");
        }
    }


    /**
     * Any failure, such as a missing class, no no-argument constructor or a throwing constructor,
     * is printed and yields null.
     */
    protected Object loadClass(String name) {
        Object obj = null;
        try {
            Class<?> classType = Class.forName(name);
            Constructor<?> cons = classType.getDeclaredConstructor();
            obj = cons.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

}
