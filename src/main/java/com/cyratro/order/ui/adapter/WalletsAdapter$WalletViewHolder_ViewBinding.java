/*
 * Binds the four view fields of a wallet row holder by id, and clears them again. The constructor
 * looks each view up in the source view and casts it to the field's type. unbind nulls the fields
 * and the stored target, so each binding can be cleared only once.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.ExpandableTextView;
import com.cyratro.order.R;

public class WalletsAdapter$WalletViewHolder_ViewBinding<T extends WalletsAdapter.WalletViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public WalletsAdapter$WalletViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type. The
    // quoted field name is used in that error message.
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvExpandable = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'tvExpandable'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws IllegalStateException instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDay = null;
    target.tvMoney = null;
    target.tvTime = null;
    target.tvExpandable = null;

    this.target = null;
  }
}
