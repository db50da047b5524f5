/*
 * Butter Knife binding for MyProblemActivity: the constructor finds the problem list view in the
 * given root, which defaults to the window's decor view, and stores it on the activity; unbind
 * clears it.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MyProblemActivity_ViewBinding implements Unbinder {
  private MyProblemActivity target;

  @UiThread
  public MyProblemActivity_ViewBinding(MyProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProblemActivity_ViewBinding(MyProblemActivity target, View source) {
    this.target = target;

    target.problemList = Utils.findRequiredViewAsType(source, R.id.problem_list, "field 'problemList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProblemActivity target = this.target;
    // Calling unbind a second time throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.problemList = null;
  }
}
