/*
 * Looks up the three views `RechargeSuccessActivity` displays, stores them on the target in the
 * constructor, and clears them in `unbind()`. No click listeners are bound here.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class RechargeSuccessActivity_ViewBinding<T extends RechargeSuccessActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ivRechargeTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_recharge_type_icon, "field 'ivRechargeTypeIcon'", ImageView.class);
    target.tvRechargeTypeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_type_name, "field 'tvRechargeTypeName'", TextView.class);
    target.tvRechargePrice = Utils.findRequiredViewAsType(source, R.id.tv_recharge_price, "field 'tvRechargePrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is nulled at the end of `unbind()`, so null here means the bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivRechargeTypeIcon = null;
    target.tvRechargeTypeName = null;
    target.tvRechargePrice = null;

    this.target = null;
  }
}
