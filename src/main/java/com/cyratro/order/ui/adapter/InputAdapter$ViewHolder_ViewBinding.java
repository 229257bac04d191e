/*
 * Binds the number text view of an InputAdapter.ViewHolder from one cell and clears it in unbind.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class InputAdapter$ViewHolder_ViewBinding<T extends InputAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public InputAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws when the cell layout lacks a tv_item_number TextView.
    target.tvItemNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_number, "field 'tvItemNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemNumber = null;

    this.target = null;
  }
}
