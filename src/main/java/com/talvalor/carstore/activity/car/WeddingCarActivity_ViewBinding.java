/*
 * Fills and clears the activity's single bound view field. The constructor finds the WebView by id
 * in a root view, which by default is the window's decor view, and stores it on the target. unbind
 * nulls that field and forgets the target.
 */
package com.talvalor.carstore.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class WeddingCarActivity_ViewBinding implements Unbinder {
  private WeddingCarActivity target;

  @UiThread
  public WeddingCarActivity_ViewBinding(WeddingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeddingCarActivity_ViewBinding(WeddingCarActivity target, View source) {
    this.target = target;

    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeddingCarActivity target = this.target;
    // A second call to unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWeb = null;
  }
}
