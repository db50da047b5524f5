/*
 * Binds OrderFragment's list, refresh layout, empty view and description label from the inflated
 * layout, and nulls them again on unbind.
 */
package com.talvalor.carstore.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;
import com.talvalor.carstore.view.loadmore.ListViewFinal;
import com.talvalor.carstore.view.refresh.PtrClassicFrameLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails when the fragment binds.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListViewFinal.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Unbinding twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
    target.ptr = null;
    target.tvDesc = null;
    target.llEmpty = null;
  }
}
