/*
 * Connects ProductMenuActivity's four view fields to views in an inflated layout, and clears them
 * again. The constructor looks up each id in source and assigns the view to the target.
 * ButterKnife's findRequiredViewAsType fails when a view is absent or of another type. unbind
 * nulls the fields and the stored target, so it can run only once.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.order.R;

public class ProductMenuActivity_ViewBinding<T extends ProductMenuActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ProductMenuActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.llCartCount = Utils.findRequiredViewAsType(source, R.id.ll_cart_count, "field 'llCartCount'", LinearLayout.class);
    target.llNoDatas = Utils.findRequiredViewAsType(source, R.id.ll_no_datas, "field 'llNoDatas'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvProduct = null;
    target.refreshLayout = null;
    target.llCartCount = null;
    target.llNoDatas = null;

    this.target = null;
  }
}
