/*
 * Binds ProductListActivity's recycler view field when created and nulls it on unbind; unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with the given description if the layout has no rv_product_list of type RecyclerView.
    target.rvProductList = Utils.findRequiredViewAsType(source, R.id.rv_product_list, "field 'rvProductList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProductList = null;
  }
}
