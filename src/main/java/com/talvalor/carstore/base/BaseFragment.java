/*
 * Base fragment that keeps its host as a BaseActivity and offers helpers that show or dismiss one
 * tracked dialog, which onDestroy also dismisses.
 */
package com.talvalor.carstore.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvalor.carstore.utils.DialogUtils;

public class BaseFragment extends Fragment {
    public BaseActivity context;
    public BaseWebActivity baseWebActivity;
    protected Dialog dialog;
    protected String TAG;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Every host must extend BaseActivity, or this cast throws ClassCastException during
        // attach. baseWebActivity stays null unless the host is a BaseWebActivity.
        context = (BaseActivity) activity;
        if (activity instanceof BaseWebActivity) {
            baseWebActivity = (BaseWebActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // TAG stays null until onCreateView runs, so code that reads it earlier gets null.
        TAG = getClass().getSimpleName();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public Dialog showAlertDialog(String title, String content, String[] items, DialogUtils.DialogCallBack callBack, boolean touchCancelable, boolean settingCancelable, Object requestCode) {
        // Both show methods return the tracked dialog unchanged while it is showing, so an alert
        // requested during a loading dialog returns the loading dialog.
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.showCommonAlertDialog(context, title, content, items, callBack, touchCancelable, settingCancelable, requestCode);
        }
        return dialog;
    }

    public Dialog showWaitDialog(String msg, boolean cancelable, Object requestCode) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = DialogUtils.showCommenWaitDialog(context, msg, null, cancelable, requestCode);
        }
        return dialog;
    }

    public void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
    }
}
