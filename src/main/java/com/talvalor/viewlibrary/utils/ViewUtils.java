package com.talvalor.viewlibrary.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Resource look-ups and inflation with the application context set by ToastUtils.init.
 */
public class ViewUtils {

    public static Drawable getDrawable(int resId) {
        return ToastUtils.context.getDrawable(resId);
    }

    public static int getColor(int resId) {
        return ToastUtils.context.getColor(resId);
    }

    public static View getView(int layoutId) {
        return View.inflate(ToastUtils.context, layoutId, null);
    }
}
