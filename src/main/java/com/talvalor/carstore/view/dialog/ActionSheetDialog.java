/*
 * builder must be called first, because it creates the dialog, the empty item column and the
 * cancel button that the other methods use. Items are then added in order, each keeping the index
 * it had when added, and show displays the sheet. An item's listener runs after a dismiss, which
 * is not a cancel. Only the cancel button, back, or an outside touch where allowed reach the
 * cancel callback.
 */
package com.talvalor.carstore.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A sheet of buttons at the bottom of the screen with a "取消" button below them. An item tap closes
 * the sheet and calls its listener with the item's index; cancelling (button, back, outside touch)
 * calls the cancel callback.
 */
public class ActionSheetDialog {

    public enum SheetItemColor {
        /**
         * Hex colour strings, turned into colours by Color.parseColor when an item is built.
         */
        Blue("#037BFF"), Red("#FD4A2E");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface CancelCallBack {
        void cancel();
    }

    private final Context context;
    private Dialog dialog;
    private LinearLayout items;
    /**
     * Read only when the dialog is cancelled, so it can be set at any point before that.
     */
    private CancelCallBack cancelCallBack;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the 1 px strips between items and the 8 dp gap above cancel,
        // which serve as dividers.
        root.setBackgroundColor(0xFFEEEEEE);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        root.addView(items);
        TextView cancel = item("取消", SheetItemColor.Blue);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        params.topMargin = dp(8);
        root.addView(cancel, params);
        dialog = new Dialog(context);
        // Must come before setContentView, because a window feature can't be requested once
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (cancelCallBack != null) {
                cancelCallBack.cancel();
            }
        });
        Window window = dialog.getWindow();
        // The transparent background drops the default dialog frame, so the grey root is what
        // shows at the sheet's edges.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog setCancelCallBack(CancelCallBack cancelCallBack) {
        this.cancelCallBack = cancelCallBack;
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, OnSheetItemClickListener listener) {
        return addSheetItem(text, SheetItemColor.Blue, listener);
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color, OnSheetItemClickListener listener) {
        // The index is the number of items already added, so the first item gets 0 and the third
        // gets 2.
        final int which = items.getChildCount();
        TextView item = item(text, color);
        item.setOnClickListener(v -> {
            // Dismissed before the listener runs, and a dismiss does not fire the cancel listener.
            dialog.dismiss();
            listener.onClick(which);
        });
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        // Every item except the first leaves a 1 px strip of the grey root above it.
        params.topMargin = which == 0 ? 0 : 1;
        items.addView(item, params);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView item(String text, SheetItemColor color) {
        TextView view = new TextView(context);
        view.setText(text);
        // The one-argument setTextSize takes its value in sp.
        view.setTextSize(16);
        view.setTextColor(Color.parseColor(color.color));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    private int dp(int dp) {
        // Fractions are cut off: 48 dp at density 3 gives 144 px, and 1 dp at density 1.5 gives 1
        // px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
