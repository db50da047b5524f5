/*
 * Connects FindFragment's view fields to the views of its layout and clears them again. The
 * constructor finds each view by id in the inflated layout and casts it to the field's type; a
 * missing view or a wrong type throws there, naming the field in the message. unbind sets all six
 * fields back to null and may succeed only once for each binding.
 */
package com.talvalor.carstore.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;
import com.talvalor.carstore.view.colleagueView.LoadMoreListView;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.lvTalk = Utils.findRequiredViewAsType(source, R.id.talk, "field 'lvTalk'", LoadMoreListView.class);
    target.etSendmessage = Utils.findRequiredViewAsType(source, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
    target.sendBord = Utils.findRequiredViewAsType(source, R.id.send_bord, "field 'sendBord'", LinearLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.addNew = Utils.findRequiredViewAsType(source, R.id.addNew, "field 'addNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTalk = null;
    target.etSendmessage = null;
    target.btnSend = null;
    target.sendBord = null;
    target.refresh = null;
    target.addNew = null;
  }
}
