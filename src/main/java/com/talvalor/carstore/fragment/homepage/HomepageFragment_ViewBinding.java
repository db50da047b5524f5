/*
 * Connects the fourteen view fields of HomepageFragment to the views of its layout and clears them
 * again. The constructor finds each view by its id in the inflated layout and casts it to the
 * field's type; if a view is missing or has another type, the lookup throws and names the field in
 * its message. unbind first checks that the binding is still live, then drops its target and sets
 * all fourteen fields to null, so the fragment no longer references any view of a destroyed
 * layout.
 */
package com.talvalor.carstore.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.talvalor.carstore.R;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  @UiThread
  public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
    this.target = target;

    // Every lookup here is required, so any layout inflated for this fragment must contain all
    // fourteen ids with views of matching types.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.searchGo = Utils.findRequiredViewAsType(source, R.id.search_go, "field 'searchGo'", FrameLayout.class);
    target.phoneIcon = Utils.findRequiredViewAsType(source, R.id.phone_icon, "field 'phoneIcon'", ImageView.class);
    target.goYuYue = Utils.findRequiredViewAsType(source, R.id.goYuYue, "field 'goYuYue'", ImageView.class);
    target.carMineGo = Utils.findRequiredViewAsType(source, R.id.car_mine_go, "field 'carMineGo'", LinearLayout.class);
    target.carMarry = Utils.findRequiredViewAsType(source, R.id.car_marry, "field 'carMarry'", LinearLayout.class);
    target.carMember = Utils.findRequiredViewAsType(source, R.id.car_member, "field 'carMember'", LinearLayout.class);
    target.carManage = Utils.findRequiredViewAsType(source, R.id.car_manage, "field 'carManage'", LinearLayout.class);
    target.hotCarMore = Utils.findRequiredViewAsType(source, R.id.hotCarMore, "field 'hotCarMore'", TextView.class);
    target.hotCar = Utils.findRequiredViewAsType(source, R.id.hotCar, "field 'hotCar'", RecyclerView.class);
    target.newCarMore = Utils.findRequiredViewAsType(source, R.id.newCarMore, "field 'newCarMore'", TextView.class);
    target.carNew = Utils.findRequiredViewAsType(source, R.id.car_new, "field 'carNew'", RecyclerView.class);
    target.playCarMore = Utils.findRequiredViewAsType(source, R.id.playCarMore, "field 'playCarMore'", TextView.class);
    target.carPaying = Utils.findRequiredViewAsType(source, R.id.car_paying, "field 'carPaying'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.searchGo = null;
    target.phoneIcon = null;
    target.goYuYue = null;
    target.carMineGo = null;
    target.carMarry = null;
    target.carMember = null;
    target.carManage = null;
    target.hotCarMore = null;
    target.hotCar = null;
    target.newCarMore = null;
    target.carNew = null;
    target.playCarMore = null;
    target.carPaying = null;
  }
}
