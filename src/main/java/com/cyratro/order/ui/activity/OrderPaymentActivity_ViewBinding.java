/*
 * Wires the payment activity's views to its fields and routes clicks on the WeChat, Alipay and
 * balance rows and on the pay button to its onClick. Each clickable view is also kept here, so
 * unbind can remove its listener after clearing the activity's references. The root must contain
 * every id, and unbind may run only once.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.order.R;

public class OrderPaymentActivity_ViewBinding<T extends OrderPaymentActivity> implements Unbinder {
  protected T target;

  /**
   * These four views are held only so unbind can detach their listeners.
   */
  private View llAlipayPayView;

  private View llWexinPayView;

  private View btnOrderPaymentView;

  private View llBalancePayView;

  @UiThread
  public OrderPaymentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.rbAlipayPay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_pay, "field 'rbAlipayPay'", RadioButton.class);
    target.rbWexinPay = Utils.findRequiredViewAsType(source, R.id.rb_wexin_pay, "field 'rbWexinPay'", RadioButton.class);
    View view;
    // findRequiredView followed by castView, rather than one typed lookup, keeps the untyped view
    // for the listener and the field assignment alike.
    view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'llAlipayPay' and method 'onClick'");
    target.llAlipayPay = Utils.castView(view, R.id.ll_alipay_pay, "field 'llAlipayPay'", LinearLayout.class);
    llAlipayPayView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wexin_pay, "field 'llWexinPay' and method 'onClick'");
    target.llWexinPay = Utils.castView(view, R.id.ll_wexin_pay, "field 'llWexinPay'", LinearLayout.class);
    llWexinPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rbBalancePay = Utils.findRequiredViewAsType(source, R.id.rb_balance_pay, "field 'rbBalancePay'", RadioButton.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", NestRadioGroup.class);
    target.tvBalancePrice = Utils.findRequiredViewAsType(source, R.id.tv_balance_price, "field 'tvBalancePrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_payment, "field 'btnOrderPayment' and method 'onClick'");
    target.btnOrderPayment = Utils.castView(view, R.id.btn_order_payment, "field 'btnOrderPayment'", Button.class);
    btnOrderPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The balance row is bound only for clicks; the activity has no field for it, so nothing is
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_balance_pay, "method 'onClick'");
    llBalancePayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCountdown = null;
    target.rbAlipayPay = null;
    target.rbWexinPay = null;
    target.llAlipayPay = null;
    target.llWexinPay = null;
    target.rbBalancePay = null;
    target.rgPayType = null;
    target.tvBalancePrice = null;
    target.btnOrderPayment = null;

    // Listeners are removed so the views no longer reference this binding or, through it, the
    // activity.
    llAlipayPayView.setOnClickListener(null);
    llAlipayPayView = null;
    llWexinPayView.setOnClickListener(null);
    llWexinPayView = null;
    btnOrderPaymentView.setOnClickListener(null);
    btnOrderPaymentView = null;
    llBalancePayView.setOnClickListener(null);
    llBalancePayView = null;

    this.target = null;
  }
}
