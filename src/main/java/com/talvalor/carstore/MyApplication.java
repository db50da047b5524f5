/*
 * Holds the running Application in a static field, set in onCreate, and hands it to ToastUtils so
 * toasts can be shown from anywhere.
 */
package com.talvalor.carstore;

import android.app.Application;

import com.talvalor.viewlibrary.utils.ToastUtils;

public class MyApplication extends Application {
    /**
     * Null until onCreate has run, so getInstance must not be relied on earlier.
     */
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ToastUtils.init(this);
    }
}
