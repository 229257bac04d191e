/*
 * Connects PaySuccessActivity's layout to the activity: the constructor looks up every required
 * view under the root, assigns the labels, image and screenshot container to the activity's
 * fields, and wires the continue-buy and order-detail buttons to the activity's single
 * onClick(View). unbind() clears those fields and both click listeners, and it throws if the
 * bindings were already cleared.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class PaySuccessActivity_ViewBinding<T extends PaySuccessActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind(), which marks the bindings as cleared.
   */
  protected T target;

  /**
   * The buttons have no activity fields, so they are held here so that unbind() can detach their
   * listeners.
   */
  private View viewContinueBuy;

  private View viewOrderDetail;

  @UiThread
  public PaySuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llShareScreenshot = Utils.findRequiredViewAsType(source, R.id.ll_share_screenshot, "field 'llShareScreenshot'", LinearLayout.class);
    target.ivPayTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_type_icon, "field 'ivPayTypeIcon'", ImageView.class);
    target.tvPayTypeState = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_state, "field 'tvPayTypeState'", TextView.class);
    target.tvDeliverState = Utils.findRequiredViewAsType(source, R.id.tv_deliver_state, "field 'tvDeliverState'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type, "field 'tvDeliverType'", TextView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvReceiveAddress = Utils.findRequiredViewAsType(source, R.id.tv_receive_address, "field 'tvReceiveAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue_buy, "method 'onClick'");
    viewContinueBuy = view;
    // Debounced, so repeated fast taps trigger one navigation instead of starting the next screen
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on because both buttons share one handler, which switches on
        // its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_detail, "method 'onClick'");
    viewOrderDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind() twice throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.llShareScreenshot = null;
    target.ivPayTypeIcon = null;
    target.tvPayTypeState = null;
    target.tvDeliverState = null;
    target.tvOrderId = null;
    target.tvOrderPrice = null;
    target.tvPayType = null;
    target.tvDeliverType = null;
    target.tvUsername = null;
    target.tvMobile = null;
    target.tvReceiveAddress = null;

    // Each listener is removed before its reference is dropped, so the button no longer holds a
    // callback into the activity.
    viewContinueBuy.setOnClickListener(null);
    viewContinueBuy = null;
    viewOrderDetail.setOnClickListener(null);
    viewOrderDetail = null;

    this.target = null;
  }
}
