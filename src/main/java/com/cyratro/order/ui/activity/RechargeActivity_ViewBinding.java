/*
 * Connects `RechargeActivity`'s views and click handlers for one view hierarchy and releases them
 * in `unbind()`. The constructor looks up each required view by id, casts it and stores it on the
 * target. The six preset buttons and two pay rows get debouncing listeners that forward to
 * `onClick(View)`. The recharge button forwards to the no-argument `onClick()`. Each clickable
 * view is also kept in a private field, so `unbind()` can detach its listener after nulling the
 * target's fields. `unbind()` may run once; a second call throws.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NestRadioGroup;
import com.cyratro.order.R;

/**
 * Keeps the target until `unbind()`, so the constructor's listeners can call back into it.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Set to null at the end of `unbind()`, which is how a repeated `unbind()` is detected.
   */
  protected T target;

  /**
   * Kept only so `unbind()` can remove this view's listener; the same holds for the other view
   * fields below.
   */
  private View viewRb20;

  private View viewRb30;

  private View viewRb50;

  private View viewRb100;

  private View viewRb200;

  private View viewRb500;

  private View viewWexinPay;

  private View viewAlipayPay;

  private View viewRecharge;

  /**
   * Each lookup fails if a required id is missing or has the wrong type, and the quoted text names
   * the field in the error.
   */
  @UiThread
  public RechargeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rgMoney = Utils.findRequiredViewAsType(source, R.id.rg_money, "field 'rgMoney'", NestRadioGroup.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", NestRadioGroup.class);
    // Preset buttons are found as plain views first, so one lookup serves both the cast field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.rb_20, "field 'rb20' and method 'onClick'");
    target.rb20 = Utils.castView(view, R.id.rb_20, "field 'rb20'", RadioButton.class);
    viewRb20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_30, "field 'rb30' and method 'onClick'");
    target.rb30 = Utils.castView(view, R.id.rb_30, "field 'rb30'", RadioButton.class);
    viewRb30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_50, "field 'rb50' and method 'onClick'");
    target.rb50 = Utils.castView(view, R.id.rb_50, "field 'rb50'", RadioButton.class);
    viewRb50 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_100, "field 'rb100' and method 'onClick'");
    target.rb100 = Utils.castView(view, R.id.rb_100, "field 'rb100'", RadioButton.class);
    viewRb100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_200, "field 'rb200' and method 'onClick'");
    target.rb200 = Utils.castView(view, R.id.rb_200, "field 'rb200'", RadioButton.class);
    viewRb200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_500, "field 'rb500' and method 'onClick'");
    target.rb500 = Utils.castView(view, R.id.rb_500, "field 'rb500'", RadioButton.class);
    viewRb500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two radio buttons get no listeners; their surrounding rows handle taps and check them.
    target.rbAlipayPay = Utils.findRequiredViewAsType(source, R.id.rb_alipay_pay, "field 'rbAlipayPay'", RadioButton.class);
    target.rbWexinPay = Utils.findRequiredViewAsType(source, R.id.rb_wexin_pay, "field 'rbWexinPay'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_wexin_pay, "field 'llWexinPay' and method 'onClick'");
    target.llWexinPay = Utils.castView(view, R.id.ll_wexin_pay, "field 'llWexinPay'", LinearLayout.class);
    viewWexinPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_pay, "field 'llAlipayPay' and method 'onClick'");
    target.llAlipayPay = Utils.castView(view, R.id.ll_alipay_pay, "field 'llAlipayPay'", LinearLayout.class);
    viewAlipayPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The recharge button calls the no-argument `onClick()`, not the `View` overload used by the
    // other clicks.
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    viewRecharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is null only after a previous `unbind()`, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to the views once unbinding is done.
    target.rgMoney = null;
    target.edtMoney = null;
    target.rgPayType = null;
    target.rb20 = null;
    target.rb30 = null;
    target.rb50 = null;
    target.rb100 = null;
    target.rb200 = null;
    target.rb500 = null;
    target.rbAlipayPay = null;
    target.rbWexinPay = null;
    target.llWexinPay = null;
    target.llAlipayPay = null;
    target.btnRecharge = null;

    // Listeners are removed from the saved views, since each anonymous listener still holds the
    // target.
    viewRb20.setOnClickListener(null);
    viewRb20 = null;
    viewRb30.setOnClickListener(null);
    viewRb30 = null;
    viewRb50.setOnClickListener(null);
    viewRb50 = null;
    viewRb100.setOnClickListener(null);
    viewRb100 = null;
    viewRb200.setOnClickListener(null);
    viewRb200 = null;
    viewRb500.setOnClickListener(null);
    viewRb500 = null;
    viewWexinPay.setOnClickListener(null);
    viewWexinPay = null;
    viewAlipayPay.setOnClickListener(null);
    viewAlipayPay = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;

    this.target = null;
  }
}
