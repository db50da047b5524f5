/*
 * Binds the RecyclerView with id friend_list into MyFriendActivity's friendList field and clears
 * that field again on unbind.
 */
package com.talvalor.carstore.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvalor.carstore.R;

public class MyFriendActivity_ViewBinding implements Unbinder {
  private MyFriendActivity target;

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target) {
    // With no root view given, views are looked up in the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendActivity_ViewBinding(MyFriendActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no friend_list view of type RecyclerView.
    target.friendList = Utils.findRequiredViewAsType(source, R.id.friend_list, "field 'friendList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendActivity target = this.target;
    // A second unbind throws, because the target was dropped by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendList = null;
  }
}
