/*
 * Fills MineFragment's bound view fields from the inflated layout and clears them again.
 * ButterKnife.bind creates it, and the fragment calls the returned Unbinder in onDestroyView.
 */
package com.talvalor.carstore.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the binding as cleared.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type, naming the
    // field in its message, so a layout change fails at bind time rather than later.
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", LinearLayout.class);
    target.wallet = Utils.findRequiredViewAsType(source, R.id.wallet, "field 'wallet'", LinearLayout.class);
    target.identify = Utils.findRequiredViewAsType(source, R.id.identify, "field 'identify'", FrameLayout.class);
    target.editPerson = Utils.findRequiredViewAsType(source, R.id.edit_person, "field 'editPerson'", TextView.class);
    target.member = Utils.findRequiredViewAsType(source, R.id.member, "field 'member'", LinearLayout.class);
    target.loginGo = Utils.findRequiredViewAsType(source, R.id.login_go, "field 'loginGo'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", ImageView.class);
    target.textIdentify = Utils.findRequiredViewAsType(source, R.id.textIdentify, "field 'textIdentify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail = null;
    target.wallet = null;
    target.identify = null;
    target.editPerson = null;
    target.member = null;
    target.loginGo = null;
    target.logout = null;
    target.headImg = null;
    target.textIdentify = null;
  }
}
