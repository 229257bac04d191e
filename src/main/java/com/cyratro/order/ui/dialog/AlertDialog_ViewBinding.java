/*
 * Connects AlertDialog's view fields to the views in its inflated layout, and clears them again
 * later. The constructor looks up each ID in the source view and assigns it to the matching field;
 * the lookup fails when a view is missing or has the wrong type. unbind sets the same fields back
 * to null and drops the target, so a second call to unbind is rejected.
 */
package com.cyratro.order.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NumberProgressBar;
import com.cyratro.order.R;

/**
 * Because of the generic bound, the same binder can fill any subclass of AlertDialog.
 */
public class AlertDialog_ViewBinding<T extends AlertDialog> implements Unbinder {
  protected T target;

  @UiThread
  public AlertDialog_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view cannot be cast, and its
    // message includes the quoted field name; these assignments must match the @BindView fields
    // one for one.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // viewInterval is declared as a plain View, so no type cast is requested.
    target.viewInterval = Utils.findRequiredView(source, R.id.view_interval, "field 'viewInterval'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.psbProgressbar = Utils.findRequiredViewAsType(source, R.id.psb_progressbar, "field 'psbProgressbar'", NumberProgressBar.class);
    target.llProgressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'llProgressbar'", LinearLayout.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.btnAlert = Utils.findRequiredViewAsType(source, R.id.btn_alert, "field 'btnAlert'", Button.class);
    target.llAlert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'llAlert'", LinearLayout.class);
    target.btnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'btnNegative'", TextView.class);
    target.btnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'btnPositive'", TextView.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.llTitle = null;
    target.viewInterval = null;
    target.tvContent = null;
    target.llContent = null;
    target.tvProgress = null;
    target.psbProgressbar = null;
    target.llProgressbar = null;
    target.llProgress = null;
    target.btnAlert = null;
    target.llAlert = null;
    target.btnNegative = null;
    target.btnPositive = null;
    target.llChoice = null;

    // Clearing the reference releases the dialog and marks the binding as cleared.
    this.target = null;
  }
}
