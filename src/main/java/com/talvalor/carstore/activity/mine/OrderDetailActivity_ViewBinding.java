/*
 * Connects the views of the order detail screen to fields of OrderDetailActivity and later clears
 * them. A constructor looks up each view by its resource id inside a root view and assigns it to
 * the matching field of the activity, so the layout in use must contain every one of these ids
 * with a compatible view type. unbind nulls the same fields and drops the activity reference, and
 * it may be called only once per binding object.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

/**
 * 订单详情
 */

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Convenience constructor for an activity whose content view is already set. The window's decor
   * view is the root for every lookup, so call it only after the layout is attached, or the
   * required lookups fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for each id. findRequiredViewAsType throws an IllegalStateException naming the
   * quoted field if the id is missing or the view is not of the given class, so one absent view
   * stops binding partway with the earlier fields already set.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Lookups run in this order. Field name and id usually match, but paySelect, showMessage,
    // showPay and selectAll use ids written with underscores (pay_select, show_message, show_pay,
    // select_all).
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.carImage = Utils.findRequiredViewAsType(source, R.id.carImage, "field 'carImage'", ImageView.class);
    target.carName = Utils.findRequiredViewAsType(source, R.id.carName, "field 'carName'", TextView.class);
    target.carPrice = Utils.findRequiredViewAsType(source, R.id.carPrice, "field 'carPrice'", TextView.class);
    target.sTimeM = Utils.findRequiredViewAsType(source, R.id.sTimeM, "field 'sTimeM'", TextView.class);
    target.sTimeS = Utils.findRequiredViewAsType(source, R.id.sTimeS, "field 'sTimeS'", TextView.class);
    // getStart, getEnd and lGetCode are LinearLayout fields, not methods, so each assignment here
    // is a plain field write.
    target.getStart = Utils.findRequiredViewAsType(source, R.id.getStart, "field 'getStart'", LinearLayout.class);
    target.interval = Utils.findRequiredViewAsType(source, R.id.interval, "field 'interval'", TextView.class);
    target.eTimeM = Utils.findRequiredViewAsType(source, R.id.eTimeM, "field 'eTimeM'", TextView.class);
    target.eTimeS = Utils.findRequiredViewAsType(source, R.id.eTimeS, "field 'eTimeS'", TextView.class);
    target.getEnd = Utils.findRequiredViewAsType(source, R.id.getEnd, "field 'getEnd'", LinearLayout.class);
    target.cityRent = Utils.findRequiredViewAsType(source, R.id.cityRent, "field 'cityRent'", TextView.class);
    target.cityBack = Utils.findRequiredViewAsType(source, R.id.cityBack, "field 'cityBack'", TextView.class);
    target.tD = Utils.findRequiredViewAsType(source, R.id.tD, "field 'tD'", TextView.class);
    target.dPrice = Utils.findRequiredViewAsType(source, R.id.dPrice, "field 'dPrice'", TextView.class);
    target.tZ = Utils.findRequiredViewAsType(source, R.id.tZ, "field 'tZ'", TextView.class);
    target.zPrice = Utils.findRequiredViewAsType(source, R.id.zPrice, "field 'zPrice'", TextView.class);
    target.tY = Utils.findRequiredViewAsType(source, R.id.tY, "field 'tY'", TextView.class);
    target.yPrice = Utils.findRequiredViewAsType(source, R.id.yPrice, "field 'yPrice'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.lGetCode = Utils.findRequiredViewAsType(source, R.id.lGetCode, "field 'lGetCode'", LinearLayout.class);
    target.paySelect = Utils.findRequiredViewAsType(source, R.id.pay_select, "field 'paySelect'", LinearLayout.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.allPrice, "field 'allPrice'", TextView.class);
    target.showMessage = Utils.findRequiredViewAsType(source, R.id.show_message, "field 'showMessage'", TextView.class);
    target.needPay = Utils.findRequiredViewAsType(source, R.id.needPay, "field 'needPay'", TextView.class);
    target.goPay = Utils.findRequiredViewAsType(source, R.id.goPay, "field 'goPay'", TextView.class);
    target.showPay = Utils.findRequiredViewAsType(source, R.id.show_pay, "field 'showPay'", LinearLayout.class);
    // allCheck and, further down, cbo_protocol are the two CheckBox fields bound here; et_code is
    // the only EditText.
    target.allCheck = Utils.findRequiredViewAsType(source, R.id.allCheck, "field 'allCheck'", CheckBox.class);
    target.selectAll = Utils.findRequiredViewAsType(source, R.id.select_all, "field 'selectAll'", LinearLayout.class);
    target.detailText = Utils.findRequiredViewAsType(source, R.id.detailText, "field 'detailText'", TextView.class);
    target.allMessage = Utils.findRequiredViewAsType(source, R.id.allMessage, "field 'allMessage'", LinearLayout.class);
    // Six FrameLayout lookups follow, three without and three with the _start suffix; the _start
    // TextViews are bound right after them.
    target.lD = Utils.findRequiredViewAsType(source, R.id.lD, "field 'lD'", FrameLayout.class);
    target.lZ = Utils.findRequiredViewAsType(source, R.id.lZ, "field 'lZ'", FrameLayout.class);
    target.lY = Utils.findRequiredViewAsType(source, R.id.lY, "field 'lY'", FrameLayout.class);
    target.lD_start = Utils.findRequiredViewAsType(source, R.id.lD_start, "field 'lD_start'", FrameLayout.class);
    target.lZ_start = Utils.findRequiredViewAsType(source, R.id.lZ_start, "field 'lZ_start'", FrameLayout.class);
    target.lY_start = Utils.findRequiredViewAsType(source, R.id.lY_start, "field 'lY_start'", FrameLayout.class);
    target.tD_start = Utils.findRequiredViewAsType(source, R.id.tD_start, "field 'tD_start'", TextView.class);
    target.dPrice_start = Utils.findRequiredViewAsType(source, R.id.dPrice_start, "field 'dPrice_start'", TextView.class);
    target.tZ_start = Utils.findRequiredViewAsType(source, R.id.tZ_start, "field 'tZ_start'", TextView.class);
    target.zPrice_start = Utils.findRequiredViewAsType(source, R.id.zPrice_start, "field 'zPrice_start'", TextView.class);
    target.tY_start = Utils.findRequiredViewAsType(source, R.id.tY_start, "field 'tY_start'", TextView.class);
    target.yPrice_start = Utils.findRequiredViewAsType(source, R.id.yPrice_start, "field 'yPrice_start'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.cbo_protocol = Utils.findRequiredViewAsType(source, R.id.cbo_protocol, "field 'cbo_protocol'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the reference to a local first so the field can be cleared before the views are
    // released.
    OrderDetailActivity target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields assigned in the constructor, in the same order; a field added
    // there must also be cleared here or the activity keeps holding that view.
    target.userName = null;
    target.mobile = null;
    target.address = null;
    target.order = null;
    target.status = null;
    target.carImage = null;
    target.carName = null;
    target.carPrice = null;
    target.sTimeM = null;
    target.sTimeS = null;
    target.getStart = null;
    target.interval = null;
    target.eTimeM = null;
    target.eTimeS = null;
    target.getEnd = null;
    target.cityRent = null;
    target.cityBack = null;
    target.tD = null;
    target.dPrice = null;
    target.tZ = null;
    target.zPrice = null;
    target.tY = null;
    target.yPrice = null;
    target.getCode = null;
    target.lGetCode = null;
    target.paySelect = null;
    target.allPrice = null;
    target.showMessage = null;
    target.needPay = null;
    target.goPay = null;
    target.showPay = null;
    target.allCheck = null;
    target.selectAll = null;
    target.detailText = null;
    target.allMessage = null;
    target.lD = null;
    target.lZ = null;
    target.lY = null;
    target.lD_start = null;
    target.lZ_start = null;
    target.lY_start = null;
    target.tD_start = null;
    target.dPrice_start = null;
    target.tZ_start = null;
    target.zPrice_start = null;
    target.tY_start = null;
    target.yPrice_start = null;
    target.et_code = null;
    target.tv_jifen = null;
    target.cbo_protocol = null;
  }
}
