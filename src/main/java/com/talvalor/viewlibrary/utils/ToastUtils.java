package com.talvalor.viewlibrary.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts for the whole app. init(Context) is called once by the application and also gives
 * ViewUtils the context it reads resources with.
 */
public class ToastUtils {
    static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration in ms; Android only knows short and long toasts, so more than 2 s shows a long one.
     */
    public static void showToast(String msg, int duration) {
        Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void noNet() {
        showToast("网络连接失败，请检查网络");
    }
}
