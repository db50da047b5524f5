package com.talvalor.carstore.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

/**
 * Binds the WebView with id myWeb into PlayCarMoreActivity and clears it on unbind; each instance
 * unbinds only once.
 */
public class PlayCarMoreActivity_ViewBinding implements Unbinder {
  private PlayCarMoreActivity target;

  @UiThread
  public PlayCarMoreActivity_ViewBinding(PlayCarMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayCarMoreActivity_ViewBinding(PlayCarMoreActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if no myWeb view of type WebView is found under the root.
    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCarMoreActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWeb = null;
  }
}
