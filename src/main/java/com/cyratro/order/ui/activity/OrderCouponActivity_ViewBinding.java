/*
 * Assigns the activity's coupon list view by id and clears it again on unbind. The lookup throws
 * if the layout lacks that id or the view is not a ListView.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class OrderCouponActivity_ViewBinding<T extends OrderCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvCoupon = Utils.findRequiredViewAsType(source, R.id.lv_coupon, "field 'lvCoupon'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because the target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvCoupon = null;

    this.target = null;
  }
}
