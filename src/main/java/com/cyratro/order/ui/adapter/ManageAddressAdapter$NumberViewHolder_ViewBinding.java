/*
 * Binds the six view fields of a ManageAddressAdapter.NumberViewHolder from one address row and
 * clears them in unbind. Every lookup runs in the constructor, so a row layout missing any of the
 * ids fails as soon as the holder is created.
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

public class ManageAddressAdapter$NumberViewHolder_ViewBinding<T extends ManageAddressAdapter.NumberViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public ManageAddressAdapter$NumberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // ivChoose and ivEdit are checked as ImageView and the others as TextView; a view of the wrong
    // type also throws.
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivChoose = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvDefault = null;
    target.tvAddress = null;
    target.ivEdit = null;

    this.target = null;
  }
}
