/*
 * Writes error-level log lines under one fixed tag for the whole app.
 */
package com.talvalor.carstore.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "测试";

    public static void e(String msg){
        Log.e(TAG, msg);
    }
}
