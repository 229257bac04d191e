/*
 * Binds ResetPasswordActivity's three edit fields and Save button from a layout View and sends
 * Save clicks to the activity's onClick. unbind clears those fields, detaches the click listener
 * and drops the target, so calling unbind a second time throws.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View btnSaveView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.edtOld = Utils.findRequiredViewAsType(source, R.id.edt_old, "field 'edtOld'", StrengEditText.class);
    target.edtNew = Utils.findRequiredViewAsType(source, R.id.edt_new, "field 'edtNew'", StrengEditText.class);
    target.edtAgain = Utils.findRequiredViewAsType(source, R.id.edt_again, "field 'edtAgain'", StrengEditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    // The button view is kept here so unbind can still remove its click listener after the
    // activity's btnSave field has been set to null.
    btnSaveView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, which limits duplicate reset requests from quick double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtOld = null;
    target.edtNew = null;
    target.edtAgain = null;
    target.btnSave = null;

    btnSaveView.setOnClickListener(null);
    btnSaveView = null;

    this.target = null;
  }
}
