/*
 * Finds MyGetActivity's grid by id, checking that it is a GridView, and sets the field back to
 * null on unbind; a second unbind throws because target has already been cleared.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MyGetActivity_ViewBinding implements Unbinder {
  private MyGetActivity target;

  @UiThread
  public MyGetActivity_ViewBinding(MyGetActivity target) {
    // Lookups start at the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGetActivity_ViewBinding(MyGetActivity target, View source) {
    this.target = target;

    target.myGrid = Utils.findRequiredViewAsType(source, R.id.my_grid, "field 'myGrid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myGrid = null;
  }
}
