/*
 * Looks up each of the activity's fourteen bound views by id in a root view and assigns each one
 * to its matching field; unbind clears all of them. The one-argument constructor uses the activity
 * window's decor view as the root, so it must run after the layout has been set. The target is
 * held only until unbind, and a second unbind is rejected.
 */
package com.talvalor.carstore.activity.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class CheckIdentityActivity_ViewBinding implements Unbinder {
  private CheckIdentityActivity target;

  @UiThread
  public CheckIdentityActivity_ViewBinding(CheckIdentityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckIdentityActivity_ViewBinding(CheckIdentityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has a
    // different type; the quoted field name is put into that error.
    target.goSCard = Utils.findRequiredViewAsType(source, R.id.goSCard, "field 'goSCard'", TextView.class);
    target.ICard = Utils.findRequiredViewAsType(source, R.id.ICard, "field 'ICard'", FrameLayout.class);
    target.goCCard = Utils.findRequiredViewAsType(source, R.id.goCCard, "field 'goCCard'", TextView.class);
    target.CCard = Utils.findRequiredViewAsType(source, R.id.CCard, "field 'CCard'", FrameLayout.class);
    target.SCard = Utils.findRequiredViewAsType(source, R.id.SCard, "field 'SCard'", FrameLayout.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tvOne, "field 'tvOne'", TextView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tvTwo, "field 'tvTwo'", TextView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tvThree, "field 'tvThree'", TextView.class);
    target.idCardZ = Utils.findRequiredViewAsType(source, R.id.idCardZ, "field 'idCardZ'", ImageView.class);
    target.idCardF = Utils.findRequiredViewAsType(source, R.id.idCardF, "field 'idCardF'", ImageView.class);
    target.licenseImage = Utils.findRequiredViewAsType(source, R.id.licenseImage, "field 'licenseImage'", ImageView.class);
    // The layout id is go_select even though the field is named goSelect; the layout must define
    // the id as written here.
    target.goSelect = Utils.findRequiredViewAsType(source, R.id.go_select, "field 'goSelect'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckIdentityActivity target = this.target;
    // Calling unbind twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so activity code that runs later must not use them.
    target.goSCard = null;
    target.ICard = null;
    target.goCCard = null;
    target.CCard = null;
    target.SCard = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.idCardZ = null;
    target.idCardF = null;
    target.licenseImage = null;
    target.goSelect = null;
    target.tvSuccess = null;
    target.tvMessage = null;
  }
}
