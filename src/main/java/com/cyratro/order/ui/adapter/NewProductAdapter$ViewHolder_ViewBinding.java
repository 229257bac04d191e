/*
 * Assigns the three views of a NewProductAdapter product row to its ViewHolder: the name text, the
 * time text and the product image. unbind clears them again. Because target is nulled last, a
 * second unbind throws IllegalStateException.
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

public class NewProductAdapter$ViewHolder_ViewBinding<T extends NewProductAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view found is not of the stated
    // class.
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvNewTime = Utils.findRequiredViewAsType(source, R.id.tv_new_time, "field 'tvNewTime'", TextView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProductName = null;
    target.tvNewTime = null;
    target.ivProduct = null;

    this.target = null;
  }
}
