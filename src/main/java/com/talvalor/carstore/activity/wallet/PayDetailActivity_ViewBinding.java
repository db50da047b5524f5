/*
 * Butter Knife binding for PayDetailActivity. The constructor looks up the price, status, name,
 * time, way and order TextViews by id under the given root and assigns them to the activity's
 * same-named fields. The one-argument form uses the window's decor view as that root. unbind nulls
 * all six fields and then refuses any further call.
 */
package com.talvalor.carstore.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class PayDetailActivity_ViewBinding implements Unbinder {
  private PayDetailActivity target;

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailActivity_ViewBinding(PayDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the error message
    // names the field. Binding therefore fails at creation rather than at a later setText.
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.way = Utils.findRequiredViewAsType(source, R.id.way, "field 'way'", TextView.class);
    target.order = Utils.findRequiredViewAsType(source, R.id.order, "field 'order'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailActivity target = this.target;
    // Clearing target before the fields are nulled makes any repeated unbind hit the exception
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.status = null;
    target.name = null;
    target.time = null;
    target.way = null;
    target.order = null;
  }
}
