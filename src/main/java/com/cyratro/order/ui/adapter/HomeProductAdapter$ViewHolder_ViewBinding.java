/*
 * Binds the six view fields of a HomeProductAdapter.ViewHolder from one product row. unbind nulls
 * them, so the holder no longer references that row's views.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.TouchImageView;
import com.cyratro.order.R;

public class HomeProductAdapter$ViewHolder_ViewBinding<T extends HomeProductAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public HomeProductAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The product image is looked up as a TouchImageView, so the layout's iv_product must be that
    // type or this type-checked lookup throws.
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", TouchImageView.class);
    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivAddCart = Utils.findRequiredViewAsType(source, R.id.iv_add_cart, "field 'ivAddCart'", ImageView.class);
    // The divider is kept as a plain View because getView only toggles its visibility.
    target.viewItemDivide = Utils.findRequiredView(source, R.id.view_item_divide, "field 'viewItemDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvProductName = null;
    target.tvUnit = null;
    target.tvPrice = null;
    target.ivAddCart = null;
    target.viewItemDivide = null;

    this.target = null;
  }
}
