/*
 * ButterKnife binding for HomeFragment. The constructor finds each bound view in the inflated
 * source, casts it to the field's type and stores it in the fragment, then attaches debounced
 * click listeners that route six views to target.onClick. It keeps the clickable views in its own
 * fields so unbind can detach their listeners. unbind nulls the fragment's view fields and
 * listeners and can run only once: a second call throws IllegalStateException.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.ScrollGridView;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.order.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null marks this binding as spent.
   */
  protected T target;

  /**
   * These six references exist only so unbind can clear click listeners; the four tile views have
   * no fragment field.
   */
  private View viewRightSearch;

  private View viewRightMessage;

  private View viewProductNew;

  private View viewProductDiscount;

  private View viewProductGroup;

  private View viewProductNearest;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each lookup that also needs a click listener.
    View view;
    // The description string is only used in the exception thrown when the id is missing from the
    // layout or has the wrong type.
    view = Utils.findRequiredView(source, R.id.ll_right_search, "field 'llRightSearch' and method 'onClick'");
    target.llRightSearch = Utils.castView(view, R.id.ll_right_search, "field 'llRightSearch'", LinearLayout.class);
    viewRightSearch = view;
    // The debouncing listener ignores further clicks until it re-enables on the main thread, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_right_message, "field 'llRightMessage' and method 'onClick'");
    target.llRightMessage = Utils.castView(view, R.id.ll_right_message, "field 'llRightMessage'", RelativeLayout.class);
    viewRightMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHomeHeader = Utils.findRequiredViewAsType(source, R.id.ll_home_header, "field 'llHomeHeader'", LinearLayout.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.sgvProduct = Utils.findRequiredViewAsType(source, R.id.sgv_product, "field 'sgvProduct'", ScrollGridView.class);
    target.refreshProduct = Utils.findRequiredViewAsType(source, R.id.refresh_product, "field 'refreshProduct'", RefreshLayout.class);
    // This tile only has a click handler; HomeFragment.onClick tells the four tiles apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.ll_product_new, "method 'onClick'");
    viewProductNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_discount, "method 'onClick'");
    viewProductDiscount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_group, "method 'onClick'");
    viewProductGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_product_nearest, "method 'onClick'");
    viewProductNearest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRightSearch = null;
    target.ivMessage = null;
    target.ivNewMessage = null;
    target.llRightMessage = null;
    target.llHomeHeader = null;
    // Nulling mBannerView is what HomeFragment's onResume and onPause null checks test for.
    target.mBannerView = null;
    target.sgvProduct = null;
    target.refreshProduct = null;

    // Detaching listeners drops their references to target, so the released fragment is no longer
    // reachable from its views.
    viewRightSearch.setOnClickListener(null);
    viewRightSearch = null;
    viewRightMessage.setOnClickListener(null);
    viewRightMessage = null;
    viewProductNew.setOnClickListener(null);
    viewProductNew = null;
    viewProductDiscount.setOnClickListener(null);
    viewProductDiscount = null;
    viewProductGroup.setOnClickListener(null);
    viewProductGroup = null;
    viewProductNearest.setOnClickListener(null);
    viewProductNearest = null;

    this.target = null;
  }
}
