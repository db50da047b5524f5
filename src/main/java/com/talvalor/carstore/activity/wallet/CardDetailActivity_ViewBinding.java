/*
 * Looks up CardDetailActivity's bank image, name, type, number and background views in the given
 * view tree and assigns each to its field, cast to the field's declared type. There are no click
 * bindings. unbind nulls all five fields and clears target first, so a second call throws
 * IllegalStateException.
 */
package com.talvalor.carstore.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class CardDetailActivity_ViewBinding implements Unbinder {
  private CardDetailActivity target;

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target) {
    // Without an explicit root, lookups start at the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardDetailActivity_ViewBinding(CardDetailActivity target, View source) {
    this.target = target;

    target.bankImage = Utils.findRequiredViewAsType(source, R.id.bankImage, "field 'bankImage'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.bankType = Utils.findRequiredViewAsType(source, R.id.bankType, "field 'bankType'", TextView.class);
    target.bankNum = Utils.findRequiredViewAsType(source, R.id.bankNum, "field 'bankNum'", TextView.class);
    target.bankBase = Utils.findRequiredViewAsType(source, R.id.bankBase, "field 'bankBase'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardDetailActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankImage = null;
    target.bankName = null;
    target.bankType = null;
    target.bankNum = null;
    target.bankBase = null;
  }
}
