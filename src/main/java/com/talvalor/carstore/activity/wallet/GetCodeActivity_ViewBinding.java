/*
 * Butter Knife binding for GetCodeActivity. The constructor finds the phone, getCode and code
 * views by id under the given root and stores them in the activity's fields, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root.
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

public class GetCodeActivity_ViewBinding implements Unbinder {
  private GetCodeActivity target;

  @UiThread
  public GetCodeActivity_ViewBinding(GetCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCodeActivity_ViewBinding(GetCodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and names
    // the field in its message.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.getCode = Utils.findRequiredViewAsType(source, R.id.getCode, "field 'getCode'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCodeActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    target.getCode = null;
    target.code = null;
  }
}
