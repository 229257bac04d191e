/*
 * Binds the single brand-title text view of a BrandGridAdapter.ViewHolder from a row view and
 * releases it in unbind.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class BrandGridAdapter$ViewHolder_ViewBinding<T extends BrandGridAdapter.ViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public BrandGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at construction if the row layout has no tv_brand_title TextView.
    target.tvBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_brand_title, "field 'tvBrandTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, which would otherwise pass unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBrandTitle = null;

    this.target = null;
  }
}
