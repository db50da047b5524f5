/*
 * Wires MyAddressActivity's list and add-address button to its fields by id and nulls them again
 * on unbind. The one-argument constructor searches the activity's decor view;
 * findRequiredViewAsType throws if an id is absent or the view has another type.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target, View source) {
    this.target = target;

    target.myList = Utils.findRequiredViewAsType(source, R.id.my_list, "field 'myList'", ListView.class);
    target.addLocation = Utils.findRequiredViewAsType(source, R.id.addLocation, "field 'addLocation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myList = null;
    target.addLocation = null;
  }
}
