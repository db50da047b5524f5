/*
 * Binds the seven annotated view fields of MySendActivity by resource id from a root view, and
 * clears them again on unbind. Each lookup is required, so a missing or mistyped view fails at
 * bind time, and the field description is used in the error message.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;
import com.talvalor.carstore.view.colleagueView.LoadMoreListView;

public class MySendActivity_ViewBinding implements Unbinder {
    private MySendActivity target;

    @UiThread
    public MySendActivity_ViewBinding(MySendActivity target) {
        // Uses the window's decor view as the search root, so it only works after setContentView;
        // MySendActivity binds right after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySendActivity_ViewBinding(MySendActivity target, View source) {
        this.target = target;

        // Each lookup checks both the id and the expected class of the view.
        target.lvTalk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'lvTalk'", LoadMoreListView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", LinearLayout.class);
        target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
        target.sendBord = Utils.findRequiredViewAsType(source, R.id.send_bord, "field 'sendBord'", LinearLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySendActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvTalk = null;
        target.refresh = null;
        target.base = null;
        target.etSendmessage = null;
        target.btnSend = null;
        target.sendBord = null;
        target.llEmpty = null;
    }
}
