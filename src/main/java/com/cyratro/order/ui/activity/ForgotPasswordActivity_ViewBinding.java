/*
 * Binds a ForgotPasswordActivity's views to its fields and routes their events to its handlers,
 * then undoes both on unbind. The constructor looks up each view by id inside the given source
 * view; every lookup is required and typed, so a missing id or a mismatched widget type fails as
 * soon as the binding is built. The check box forwards check changes to onCheckPasswordShow, and
 * both buttons share the single debounced onClick handler. The three views that carry listeners
 * are also kept in private fields so unbind can detach those listeners; unbind works once, and a
 * second call throws.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.order.R;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the target's own field is nulled
   * separately.
   */
  private View cbxPasswordShowView;

  private View btnGetCodeView;

  private View btnSubmitView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edtUsername'", StrengEditText.class);
    target.edtValidate = Utils.findRequiredViewAsType(source, R.id.edt_validate, "field 'edtValidate'", StrengEditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edtPassword'", StrengEditText.class);
    // Fetched untyped first so the same View can be stored for unbind and given a listener, then
    // cast for the activity's CheckBox field.
    view = Utils.findRequiredView(source, R.id.cbx_password_show, "field 'cbxPasswordShow' and method 'onCheckPasswordShow'");
    target.cbxPasswordShow = Utils.castView(view, R.id.cbx_password_show, "field 'cbxPasswordShow'", CheckBox.class);
    cbxPasswordShowView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckPasswordShow(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops a repeat click that lands before its pending re-enable runs,
    // so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // Both buttons call the same onClick, so the activity must tell them apart by the id of
    // clickedView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, since the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtUsername = null;
    target.edtValidate = null;
    target.edtPassword = null;
    target.cbxPasswordShow = null;
    target.btnGetCode = null;
    target.btnSubmit = null;

    ((CompoundButton) cbxPasswordShowView).setOnCheckedChangeListener(null);
    cbxPasswordShowView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
