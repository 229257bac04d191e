/*
 * Connects a PayWordFragment to its layout: the password field and the pay button go into the
 * fragment's fields. The pay button, close icon and forget-password text all forward their clicks
 * to the fragment's single onClick method. The three clicked views are kept so unbind can remove
 * their listeners.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class PayWordFragment_ViewBinding<T extends PayWordFragment> implements Unbinder {
  protected T target;

  private View btnPayView;

  private View closeView;

  private View forgetView;

  @UiThread
  public PayWordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap on pay reaches onClick once,
    // with the tapped view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onClick'");
    forgetView = view;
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
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPassword = null;
    target.btnPay = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners after unbind.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;

    this.target = null;
  }
}
