/*
 * Butter Knife binding for NewSendActivity: the constructor finds the picture grid and the
 * tvContent text view in the given root, which defaults to the window's decor view, and assigns
 * them to the activity; unbind sets both back to null.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class NewSendActivity_ViewBinding implements Unbinder {
  private NewSendActivity target;

  @UiThread
  public NewSendActivity_ViewBinding(NewSendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSendActivity_ViewBinding(NewSendActivity target, View source) {
    this.target = target;

    // Binding fails with an error naming the field if either view is missing or is of another
    // type.
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'myRecycler'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecycler = null;
    target.tvContent = null;
  }
}
