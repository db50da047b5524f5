/*
 * Finds the WebView and the container of the edit-profile layout for EditPersonActivity and nulls
 * them on unbind. A missing or mistyped view fails at bind time.
 */
package com.talvalor.carstore.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class EditPersonActivity_ViewBinding implements Unbinder {
  private EditPersonActivity target;

  @UiThread
  public EditPersonActivity_ViewBinding(EditPersonActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPersonActivity_ViewBinding(EditPersonActivity target, View source) {
    this.target = target;

    target.myWeb = Utils.findRequiredViewAsType(source, R.id.my_web, "field 'myWeb'", WebView.class);
    target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPersonActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWeb = null;
    target.view = null;
  }
}
