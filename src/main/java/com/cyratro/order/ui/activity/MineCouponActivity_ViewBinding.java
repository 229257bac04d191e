/*
 * Binds MineCouponActivity's coupon ListView with Butter Knife and fails if the ID is missing.
 * unbind() clears that field once, and a second call throws IllegalStateException.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class MineCouponActivity_ViewBinding<T extends MineCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MineCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupon = null;

    this.target = null;
  }
}
