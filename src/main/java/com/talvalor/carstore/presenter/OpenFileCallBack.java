package com.talvalor.carstore.presenter;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Receives a page's file-chooser request: the single-file callback of older WebViews or the
 * multi-file one of newer ones (the other is null).
 */
public interface OpenFileCallBack {
    void callBack(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgAboveL);
}
