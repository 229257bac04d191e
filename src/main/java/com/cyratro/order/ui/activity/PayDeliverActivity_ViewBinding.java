/*
 * Connects PayDeliverActivity's layout to the activity: the constructor looks up each required
 * view under the given root, stores typed views in the activity's fields, and attaches listeners
 * that forward events to the activity. All five radio buttons feed one shared check-change
 * handler, and the confirm view feeds a no-argument click handler. The constructor must run once
 * the layout holding these ids is in place, because a missing id makes the lookup throw. unbind()
 * undoes both the field assignments and the listeners, and it can only be called once.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class PayDeliverActivity_ViewBinding<T extends PayDeliverActivity> implements Unbinder {
  /**
   * Kept so unbind() can clear the activity's fields; it is set to null at the end of unbind(),
   * which is how a second call is detected.
   */
  protected T target;

  /**
   * The listener-carrying views are held here as well, because rb_express, rb_oneself and
   * tv_confirm have no field on the activity, and unbind() still needs them to detach their
   * listeners.
   */
  private View viewOnlinePay;

  private View viewDeliveryPay;

  private View viewUnderlinePay;

  private View viewExpress;

  private View viewOneself;

  private View viewConfirm;

  @UiThread
  public PayDeliverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rg_pay_type, "field 'rgPayType'", RadioGroup.class);
    target.rgDeliverType = Utils.findRequiredViewAsType(source, R.id.rg_deliver_type, "field 'rgDeliverType'", RadioGroup.class);
    target.tvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'tvSelectHint'", TextView.class);
    target.llOneselfAddress = Utils.findRequiredViewAsType(source, R.id.ll_oneself_address, "field 'llOneselfAddress'", LinearLayout.class);
    // The description names both the field and the method, so a missing view produces an error
    // message that says which binding failed.
    view = Utils.findRequiredView(source, R.id.rb_online_pay, "field 'rbOnlinePay' and method 'onCheckedChanged'");
    target.rbOnlinePay = Utils.castView(view, R.id.rb_online_pay, "field 'rbOnlinePay'", RadioButton.class);
    viewOnlinePay = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All five buttons share this handler, so the activity must tell them apart through
        // buttonView.
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_delivery_pay, "field 'rbDeliveryPay' and method 'onCheckedChanged'");
    target.rbDeliveryPay = Utils.castView(view, R.id.rb_delivery_pay, "field 'rbDeliveryPay'", RadioButton.class);
    viewDeliveryPay = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_underline_pay, "field 'rbUnderlinePay' and method 'onCheckedChanged'");
    target.rbUnderlinePay = Utils.castView(view, R.id.rb_underline_pay, "field 'rbUnderlinePay'", RadioButton.class);
    viewUnderlinePay = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.llOneselfTime = Utils.findRequiredViewAsType(source, R.id.ll_oneself_time, "field 'llOneselfTime'", LinearLayout.class);
    target.llOneself = Utils.findRequiredViewAsType(source, R.id.ll_oneself, "field 'llOneself'", LinearLayout.class);
    // Only the listener is bound here; the activity gets no field for this button.
    view = Utils.findRequiredView(source, R.id.rb_express, "method 'onCheckedChanged'");
    viewExpress = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_oneself, "method 'onCheckedChanged'");
    viewOneself = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
    // The debouncing listener drops further taps that arrive in quick succession, so a double tap
    // on confirm reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no View here, unlike the click handler bound for
        // PaySuccessActivity.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is used so the checks and clears act on one reference.
    T target = this.target;
    // A second unbind() fails loudly instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rgPayType = null;
    target.rgDeliverType = null;
    target.tvSelectHint = null;
    target.llOneselfAddress = null;
    target.rbOnlinePay = null;
    target.rbDeliveryPay = null;
    target.rbUnderlinePay = null;
    target.llOneselfTime = null;
    target.llOneself = null;

    ((CompoundButton) viewOnlinePay).setOnCheckedChangeListener(null);
    viewOnlinePay = null;
    ((CompoundButton) viewDeliveryPay).setOnCheckedChangeListener(null);
    viewDeliveryPay = null;
    ((CompoundButton) viewUnderlinePay).setOnCheckedChangeListener(null);
    viewUnderlinePay = null;
    ((CompoundButton) viewExpress).setOnCheckedChangeListener(null);
    viewExpress = null;
    ((CompoundButton) viewOneself).setOnCheckedChangeListener(null);
    viewOneself = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
