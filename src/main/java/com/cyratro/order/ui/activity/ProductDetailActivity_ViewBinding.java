/*
 * Connects ProductDetailActivity's views and clicks through ButterKnife. The constructor finds
 * each required view by id in the source view and stores it in the matching activity field,
 * failing with the given description if an id is missing. It puts debounced click listeners on the
 * shop-cart, back, more and add views, and all four forward to the activity's onClick. unbind
 * clears those fields and listeners and works once; a second call throws IllegalStateException.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.NewPullLayout;
import com.cyratro.library.widget.ScrollViewContainer;
import com.cyratro.library.widget.ScrollWebView;
import com.cyratro.library.widget.StickyScrollView;
import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.library.widget.bannerview.BannerView;
import com.cyratro.order.R;
import com.cyratro.order.ui.widget.AnimShopButton;

public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * The four click views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View moreView;

  private View addView;

  private View shopCartView;

  @UiThread
  public ProductDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ImageView.class);
    // ll_shop_cart is both a field and a click target, so it is found once and then cast instead
    // of being looked up twice.
    view = Utils.findRequiredView(source, R.id.ll_shop_cart, "field 'llShopCart' and method 'onClick'");
    target.llShopCart = Utils.castView(view, R.id.ll_shop_cart, "field 'llShopCart'", LinearLayout.class);
    shopCartView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.centerLayout = Utils.findRequiredViewAsType(source, R.id.center_layout, "field 'centerLayout'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivShopCart = Utils.findRequiredViewAsType(source, R.id.iv_shop_cart, "field 'ivShopCart'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'bannerView'", BannerView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
    target.llTagName = Utils.findRequiredViewAsType(source, R.id.ll_tag_name, "field 'llTagName'", LinearLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.layoutTagUnit = Utils.findRequiredViewAsType(source, R.id.layout_tag_unit, "field 'layoutTagUnit'", TagFlowLayout.class);
    target.scvProduct = Utils.findRequiredViewAsType(source, R.id.scv_product, "field 'scvProduct'", StickyScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ScrollWebView.class);
    target.layoutNewPull = Utils.findRequiredViewAsType(source, R.id.layout_new_pull, "field 'layoutNewPull'", NewPullLayout.class);
    target.scvContainer = Utils.findRequiredViewAsType(source, R.id.scv_container, "field 'scvContainer'", ScrollViewContainer.class);
    target.btnShopCart = Utils.findRequiredViewAsType(source, R.id.btn_shop_cart, "field 'btnShopCart'", AnimShopButton.class);
    target.llLoadMore = Utils.findRequiredViewAsType(source, R.id.ll_load_more, "field 'llLoadMore'", LinearLayout.class);
    // Back, more and add have no activity fields; only their click handling is bound.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a later call hits the guard above.
    this.target = null;

    // Nulling the fields is what makes the activity's null checks on bannerView and scvContainer
    // skip work after unbind.
    target.ivToolbarLeft = null;
    target.llShopCart = null;
    target.tvToolbarTitle = null;
    target.centerLayout = null;
    target.ivMore = null;
    target.ivShopCart = null;
    target.bannerView = null;
    target.bannerLayout = null;
    target.tvTitles = null;
    target.llTagName = null;
    target.tvDescription = null;
    target.tvProductCode = null;
    target.tvPrice = null;
    target.layoutTagUnit = null;
    target.scvProduct = null;
    target.webView = null;
    target.layoutNewPull = null;
    target.scvContainer = null;
    target.btnShopCart = null;
    target.llLoadMore = null;

    // Removing the listeners means the views no longer refer to the activity through these
    // listeners.
    shopCartView.setOnClickListener(null);
    shopCartView = null;
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
