/*
 * Attaches MyCarActivity's photo grid, eight text fields and submit button to its fields by id,
 * and detaches them on unbind. With only the activity given, lookups start at its window's decor
 * view, so the layout must already be set. Each findRequiredViewAsType call throws if the id is
 * missing or the view is not the expected type, and the quoted field name is used in that error
 * message.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MyCarActivity_ViewBinding implements Unbinder {
  private MyCarActivity target;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // getWindow().getDecorView() is the root of the whole window, so any view in the content
    // layout can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target, View source) {
    this.target = target;

    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.car_recycler, "field 'myRecycler'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etCarPlate = Utils.findRequiredViewAsType(source, R.id.etCarPlate, "field 'etCarPlate'", EditText.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.etCarBrand, "field 'etCarBrand'", EditText.class);
    target.etCarType = Utils.findRequiredViewAsType(source, R.id.etCarType, "field 'etCarType'", EditText.class);
    target.etCarYear = Utils.findRequiredViewAsType(source, R.id.etCarYear, "field 'etCarYear'", EditText.class);
    target.etCarPrice = Utils.findRequiredViewAsType(source, R.id.etCarPrice, "field 'etCarPrice'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, and a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycler = null;
    target.etName = null;
    target.etMobile = null;
    target.etCarPlate = null;
    target.etCarBrand = null;
    target.etCarType = null;
    target.etCarYear = null;
    target.etCarPrice = null;
    target.etRemark = null;
    target.submitButton = null;
  }
}
