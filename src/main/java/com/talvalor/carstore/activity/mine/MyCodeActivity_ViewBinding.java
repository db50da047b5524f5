/*
 * Looks up MyCodeActivity's two tab underline views, record list, rules scroll view and points
 * label by id, and clears them on unbind. The underlines use findRequiredView because they are
 * stored as plain View; the others also check the type and throw on a mismatch or a missing id.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  @UiThread
  public MyCodeActivity_ViewBinding(MyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCodeActivity_ViewBinding(MyCodeActivity target, View source) {
    this.target = target;

    target.lineDetail = Utils.findRequiredView(source, R.id.line_detail, "field 'lineDetail'");
    target.lineRule = Utils.findRequiredView(source, R.id.line_rule, "field 'lineRule'");
    target.showDetail = Utils.findRequiredViewAsType(source, R.id.show_detail, "field 'showDetail'", ListView.class);
    target.showRule = Utils.findRequiredViewAsType(source, R.id.show_rule, "field 'showRule'", ScrollView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCodeActivity target = this.target;
    // target is nulled on the first unbind, so calling it again throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineDetail = null;
    target.lineRule = null;
    target.showDetail = null;
    target.showRule = null;
    target.tvIntegral = null;
  }
}
