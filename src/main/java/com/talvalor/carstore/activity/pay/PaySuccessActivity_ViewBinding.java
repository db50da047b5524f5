/*
 * Connects PaySuccessActivity's fields to views in a given view tree and sends clicks on three of
 * those views to its onClick. The constructor looks up each id, casts the view to the field's type
 * and keeps the three clickable views so unbind can remove their listeners. unbind clears every
 * field and listener. It may run once; a second call throws. Every lookup is required, so
 * construction has to happen after the activity's layout is in place.
 */
package com.talvalor.carstore.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which also marks the binding as already
   * released.
   */
  private PaySuccessActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners later.
   */
  private View view2131231224;

  private View view2131231227;

  private View view2131231228;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.pay_start, "field 'tvStart'", TextView.class);
    // Fetched as a plain View first, so the same object can be cast into the field and also given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_next_pay, "field 'tvNextPay' and method 'onClick'");
    target.tvNextPay = Utils.castView(view, R.id.tv_next_pay, "field 'tvNextPay'", TextView.class);
    view2131231224 = view;
    // The debouncing listener drops a rapid repeat click before forwarding to onClick, so a double
    // tap does not open two order screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_accomplish, "field 'tvPayAccomplish' and method 'onClick'");
    target.tvPayAccomplish = Utils.castView(view, R.id.tv_pay_accomplish, "field 'tvPayAccomplish'", TextView.class);
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on are only assigned and get no click handling.
    target.rlAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_authentication, "field 'rlAuthentication'", RelativeLayout.class);
    target.tD = Utils.findRequiredViewAsType(source, R.id.tD, "field 'tD'", TextView.class);
    target.dStart = Utils.findRequiredViewAsType(source, R.id.dStart, "field 'dStart'", TextView.class);
    target.tZ = Utils.findRequiredViewAsType(source, R.id.tZ, "field 'tZ'", TextView.class);
    target.zStart = Utils.findRequiredViewAsType(source, R.id.zStart, "field 'zStart'", TextView.class);
    target.tY = Utils.findRequiredViewAsType(source, R.id.tY, "field 'tY'", TextView.class);
    target.yStart = Utils.findRequiredViewAsType(source, R.id.yStart, "field 'yStart'", TextView.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    target.tv_paytwo = Utils.findRequiredViewAsType(source, R.id.tv_paytwo, "field 'tv_paytwo'", TextView.class);
    // Third click target. It goes to the same onClick, which tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_pay_accomplishTwo, "field 'tv_pay_accomplishTwo' and method 'onClick'");
    target.tv_pay_accomplishTwo = Utils.castView(view, R.id.tv_pay_accomplishTwo, "field 'tv_pay_accomplishTwo'", TextView.class);
    view2131231228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails with an exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.tvPay = null;
    target.tvStart = null;
    target.tvNextPay = null;
    target.tvPayAccomplish = null;
    target.rlAuthentication = null;
    target.tD = null;
    target.dStart = null;
    target.tZ = null;
    target.zStart = null;
    target.tY = null;
    target.yStart = null;
    target.ll_one = null;
    target.ll_two = null;
    target.tv_paytwo = null;
    target.tv_pay_accomplishTwo = null;

    // Removing the listeners stops the kept views from reaching the activity through the anonymous
    // listeners, which capture target.
    view2131231224.setOnClickListener(null);
    view2131231224 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231228.setOnClickListener(null);
    view2131231228 = null;
  }
}
