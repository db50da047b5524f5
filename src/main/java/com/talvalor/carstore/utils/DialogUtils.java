/*
 * Static helpers in which each simpler call forwards to a fuller one with fixed defaults.
 * showChekDialog calls showCommonAlertDialog with no title or tag and with both kinds of
 * cancelling allowed. showLoadingDialog calls showWaitDialog, which calls showCommenWaitDialog
 * with a default message and with back allowed to cancel. Each method shows its dialog before
 * returning it, so callers keep the returned dialog only to dismiss it later.
 */
package com.talvalor.carstore.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows the app's dialogs: alerts whose buttons report their index (items[0] is the
 * left/negative button, items[1] the positive one, items[2] the neutral one) and plain wait dialogs.
 */
public class DialogUtils {

    /**
     * position is the item's index in items, not the Android button constant. tag is the
     * requestCode passed when the dialog was shown.
     */
    public interface DialogCallBack {
        void onButtonClicked(Dialog dialog, int position, Object tag);

        void onCancelDialog(Dialog dialog, Object tag);
    }

    /**
     * Maps an item index to its Android button slot. Its length caps buttons at three, and any
     * further items are ignored.
     */
    private static final int[] BUTTONS = {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL};

    public static Dialog showCommonAlertDialog(Context context, String title, String content, String[] items, DialogCallBack callBack,
                                               boolean touchCancelable, boolean settingCancelable, Object requestCode) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(content).create();
        // A null items array gives a dialog with no buttons.
        for (int i = 0; items != null && i < items.length && i < BUTTONS.length; i++) {
            final int position = i;
            // AlertDialog buttons also dismiss the dialog. The callback gets the index, for
            // example 1 for items[1] on the positive button.
            dialog.setButton(BUTTONS[i], items[i], (d, which) -> {
                if (callBack != null) {
                    callBack.onButtonClicked(dialog, position, requestCode);
                }
            });
        }
        // settingCancelable governs the back key and touchCancelable governs taps outside. Both
        // lead to onCancelDialog, while button clicks do not.
        dialog.setCancelable(settingCancelable);
        dialog.setCanceledOnTouchOutside(touchCancelable);
        dialog.setOnCancelListener(d -> {
            if (callBack != null) {
                callBack.onCancelDialog(dialog, requestCode);
            }
        });
        dialog.show();
        return dialog;
    }

    public static Dialog showChekDialog(Context context, String content, String[] items, DialogCallBack callBack) {
        return showCommonAlertDialog(context, null, content, items, callBack, true, true, null);
    }

    public static Dialog showCommenWaitDialog(Context context, String msg, DialogCallBack callBack, boolean cancelable, Object requestCode) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        // A wait dialog is never cancelled by a tap outside; only the back key can cancel it, and
        // only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        if (callBack != null) {
            dialog.setOnCancelListener(d -> callBack.onCancelDialog(dialog, requestCode));
        }
        dialog.show();
        return dialog;
    }

    public static Dialog showWaitDialog(Context context, String msg) {
        return showCommenWaitDialog(context, msg, null, true, null);
    }

    public static Dialog showWaitDialog(Context context) {
        return showWaitDialog(context, "加载中...");
    }

    public static Dialog showLoadingDialog(Context context) {
        return showWaitDialog(context);
    }
}
