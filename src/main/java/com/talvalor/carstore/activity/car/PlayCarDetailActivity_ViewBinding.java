package com.talvalor.carstore.activity.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

/**
 * Binds the WebView with id myWeb into PlayCarDetailActivity and clears it on unbind; each
 * instance unbinds only once.
 */
public class PlayCarDetailActivity_ViewBinding implements Unbinder {
  private PlayCarDetailActivity target;

  @UiThread
  public PlayCarDetailActivity_ViewBinding(PlayCarDetailActivity target) {
    // Without a root view, views are found through the window's decor view, which must already
    // hold the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayCarDetailActivity_ViewBinding(PlayCarDetailActivity target, View source) {
    this.target = target;

    target.myWeb = Utils.findRequiredViewAsType(source, R.id.myWeb, "field 'myWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayCarDetailActivity target = this.target;
    // A second unbind throws, because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWeb = null;
  }
}
