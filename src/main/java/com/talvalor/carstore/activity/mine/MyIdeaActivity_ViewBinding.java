/*
 * Butter Knife binding for MyIdeaActivity: the constructor looks up the feedback input, the
 * picture grid and the submit button in the given root, which defaults to the window's decor view,
 * and assigns them to the activity; unbind sets them back to null.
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

public class MyIdeaActivity_ViewBinding implements Unbinder {
  private MyIdeaActivity target;

  @UiThread
  public MyIdeaActivity_ViewBinding(MyIdeaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIdeaActivity_ViewBinding(MyIdeaActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when its view is missing or is of another
    // type.
    target.etIdea = Utils.findRequiredViewAsType(source, R.id.et_idea, "field 'etIdea'", EditText.class);
    target.myRecycler = Utils.findRequiredViewAsType(source, R.id.my_recycler, "field 'myRecycler'", RecyclerView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdeaActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdea = null;
    target.myRecycler = null;
    target.tvSubmit = null;
  }
}
