/*
 * Binds CardCheckActivity's bank info label, card number label and phone input from the given view
 * tree. There are no click bindings. unbind nulls the three fields; because it clears target
 * first, a second call throws.
 */
package com.talvalor.carstore.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class CardCheckActivity_ViewBinding implements Unbinder {
  private CardCheckActivity target;

  @UiThread
  public CardCheckActivity_ViewBinding(CardCheckActivity target) {
    // Uses the decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCheckActivity_ViewBinding(CardCheckActivity target, View source) {
    this.target = target;

    target.cardInfo = Utils.findRequiredViewAsType(source, R.id.cardInfo, "field 'cardInfo'", TextView.class);
    target.carNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'carNum'", TextView.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInfo = null;
    target.carNum = null;
    target.phoneNumber = null;
  }
}
