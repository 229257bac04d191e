/*
 * Binds a product row holder's five views by id, failing when a required view is absent or of the
 * wrong type, and clears them on unbind. No listeners are attached here; ProductAdapter sets the
 * add icon's click handler each time it binds a row.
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

/**
 * target is held only between construction and unbind.
 */
public class ProductAdapter$NumberViewHolder_ViewBinding<T extends ProductAdapter.NumberViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ProductAdapter$NumberViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvTitle = null;
    target.tvGuige = null;
    target.tvPrice = null;
    target.ivAdd = null;

    this.target = null;
  }
}
