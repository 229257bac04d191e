/*
 * Wires the seven views of a MyAddressAdapter address row onto a NumberViewHolder and releases
 * them again. The constructor resolves each id against the inflated row, casts the result to
 * ImageView or TextView, and stores it in the matching holder field. unbind nulls those fields and
 * the target, so any further unbind throws IllegalStateException.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class MyAddressAdapter$NumberViewHolder_ViewBinding<T extends MyAddressAdapter.NumberViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAddressAdapter$NumberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // If one lookup throws, the fields assigned before it stay set and the rest stay unassigned.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local once lets the null check and all the clearing work on one
    // reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChoose = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.tvDefault = null;
    target.tvDelete = null;
    target.tvEdit = null;

    this.target = null;
  }
}
