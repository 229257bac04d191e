/*
 * Fills HelpActivity's six view fields from the layout by id and clears them on unbind. None of
 * these views gets a listener here, so unbind has only fields to null. Each lookup is required and
 * typed, so a missing id or mismatched widget type fails when the binding is constructed.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class HelpActivity_ViewBinding<T extends HelpActivity> implements Unbinder {
  protected T target;

  @UiThread
  public HelpActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvA1 = Utils.findRequiredViewAsType(source, R.id.tv_a1, "field 'tvA1'", TextView.class);
    target.tvA2 = Utils.findRequiredViewAsType(source, R.id.tv_a2, "field 'tvA2'", TextView.class);
    target.tvA3 = Utils.findRequiredViewAsType(source, R.id.tv_a3, "field 'tvA3'", TextView.class);
    target.tvA4 = Utils.findRequiredViewAsType(source, R.id.tv_a4, "field 'tvA4'", TextView.class);
    target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    target.llRechargeHelp = Utils.findRequiredViewAsType(source, R.id.ll_recharge_help, "field 'llRechargeHelp'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled as the last step, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvA1 = null;
    target.tvA2 = null;
    target.tvA3 = null;
    target.tvA4 = null;
    target.tvCustomerService = null;
    target.llRechargeHelp = null;

    this.target = null;
  }
}
