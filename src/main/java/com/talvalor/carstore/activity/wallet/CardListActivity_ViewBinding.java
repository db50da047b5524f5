/*
 * Butter Knife binding for CardListActivity: the constructor finds the baseLL layout in the given
 * root, which defaults to the window's decor view, and stores it on the activity; unbind clears
 * it.
 */
package com.talvalor.carstore.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    // Stops with an error naming baseLL if the layout has no such view.
    target.baseLL = Utils.findRequiredViewAsType(source, R.id.baseLL, "field 'baseLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseLL = null;
  }
}
