/*
 * Connects AllBrandDialogFragment's title text, back icon and brand grid to the inflated layout,
 * and forwards back-icon clicks to the fragment's no-argument onClick(). unbind() nulls those
 * fields, detaches the back listener and clears the target, after which a second unbind() throws.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class AllBrandDialogFragment_ViewBinding<T extends AllBrandDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can remove the back icon's click listener.
   */
  private View ivBackView;

  /**
   * Must run on the UI thread. A missing id makes the required lookup throw, with a message naming
   * the field.
   */
  @UiThread
  public AllBrandDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAllBrandTitle = Utils.findRequiredViewAsType(source, R.id.tv_all_brand_title, "field 'tvAllBrandTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps, so the dialog's onClick is not triggered
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.gvBrand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gvBrand'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAllBrandTitle = null;
    target.ivBack = null;
    target.gvBrand = null;

    // The listener is removed here because the target's ivBack field was nulled just above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
