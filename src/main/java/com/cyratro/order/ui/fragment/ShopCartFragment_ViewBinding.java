/*
 * Binds the shop-cart fragment's view fields to views found under a source view and sends clicks
 * on five of them to the fragment's onClick method, then undoes all of it. The constructor looks
 * up each view by id and throws if one is missing or has the wrong type. The five clickable views
 * are also kept in private fields so unbind can detach their listeners. unbind must run once,
 * after construction: it nulls the fragment's fields, clears the listeners and drops the target,
 * and a second call throws.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.ScrollListView;
import com.cyratro.order.R;
import com.cyratro.order.ui.widget.LoadingLayout;

public class ShopCartFragment_ViewBinding<T extends ShopCartFragment> implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; set to null at the end of unbind, which marks
   * the bindings as released.
   */
  protected T target;

  /**
   * This and the next four fields keep the clickable views apart from the target's fields, because
   * unbind nulls those fields before it removes the listeners.
   */
  private View rightEditView;

  private View clearInvalidView;

  private View checkAllView;

  private View gotoBalanceView;

  private View multDeleteView;

  /**
   * Must run on the UI thread with a source tree that holds every id below; the first missing id
   * throws, and any bindings made before it are left on the target.
   */
  @UiThread
  public ShopCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRightEdit = Utils.findRequiredViewAsType(source, R.id.tv_right_edit, "field 'tvRightEdit'", TextView.class);
    View view;
    // The view is looked up first and cast in a separate step because the same instance is both
    // stored on the target and given a listener. The description names the field and the method,
    // so a lookup error points at both.
    view = Utils.findRequiredView(source, R.id.ll_right_edit, "field 'llRightEdit' and method 'onClick'");
    target.llRightEdit = Utils.castView(view, R.id.ll_right_edit, "field 'llRightEdit'", LinearLayout.class);
    rightEditView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread resets its
    // gate, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each of the five listeners calls the same onClick with the clicked view, so the fragment
        // must tell the views apart by their ids.
        target.onClick(clickedView);
      }
    });
    target.llHomeHeader = Utils.findRequiredViewAsType(source, R.id.ll_home_header, "field 'llHomeHeader'", LinearLayout.class);
    target.slvProductValid = Utils.findRequiredViewAsType(source, R.id.slv_product_valid, "field 'slvProductValid'", ScrollListView.class);
    target.llProductValid = Utils.findRequiredViewAsType(source, R.id.ll_product_valid, "field 'llProductValid'", LinearLayout.class);
    target.slvProductInvalid = Utils.findRequiredViewAsType(source, R.id.slv_product_invalid, "field 'slvProductInvalid'", ScrollListView.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_invalid, "field 'btnClearInvalid' and method 'onClick'");
    target.btnClearInvalid = Utils.castView(view, R.id.btn_clear_invalid, "field 'btnClearInvalid'", Button.class);
    clearInvalidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llProductInvalid = Utils.findRequiredViewAsType(source, R.id.ll_product_invalid, "field 'llProductInvalid'", LinearLayout.class);
    target.sclProduct = Utils.findRequiredViewAsType(source, R.id.scl_product, "field 'sclProduct'", ScrollView.class);
    target.viewLoading = Utils.findRequiredViewAsType(source, R.id.view_loading, "field 'viewLoading'", LoadingLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cbx_check_all, "field 'cbxCheckAll' and method 'onClick'");
    target.cbxCheckAll = Utils.castView(view, R.id.cbx_check_all, "field 'cbxCheckAll'", CheckBox.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.psbAddCart = Utils.findRequiredViewAsType(source, R.id.psb_add_cart, "field 'psbAddCart'", MaterialProgressBar.class);
    // The id is named rl_progressBar but is bound to llProgressBar as a LinearLayout, so the view
    // in the layout must be a LinearLayout or the cast throws.
    target.llProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progressBar, "field 'llProgressBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_goto_balance, "field 'btnGotoBalance' and method 'onClick'");
    target.btnGotoBalance = Utils.castView(view, R.id.btn_goto_balance, "field 'btnGotoBalance'", Button.class);
    gotoBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvCartTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_cart_totalprice, "field 'tvCartTotalprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_mult_delete, "field 'btnMultDelete' and method 'onClick'");
    target.btnMultDelete = Utils.castView(view, R.id.btn_mult_delete, "field 'btnMultDelete'", Button.class);
    multDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.viewHomeLoading = Utils.findRequiredViewAsType(source, R.id.view_home_loading, "field 'viewHomeLoading'", LoadingLayout.class);
  }

  /**
   * Clears in a fixed order: the target's fields first, then the listeners, then the target
   * itself.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second call fails here rather than hitting a null
    // pointer on the saved views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvRightEdit = null;
    target.llRightEdit = null;
    target.llHomeHeader = null;
    target.slvProductValid = null;
    target.llProductValid = null;
    target.slvProductInvalid = null;
    target.btnClearInvalid = null;
    target.llProductInvalid = null;
    target.sclProduct = null;
    target.viewLoading = null;
    target.llLoading = null;
    target.cbxCheckAll = null;
    target.tvProgress = null;
    target.psbAddCart = null;
    target.llProgressBar = null;
    target.btnGotoBalance = null;
    target.tvCartTotalprice = null;
    target.btnMultDelete = null;
    target.llBottomMenu = null;
    target.viewHomeLoading = null;

    // Removing the listener drops the anonymous listener, and with it the captured target, from
    // the view tree, so the view no longer keeps the fragment reachable.
    rightEditView.setOnClickListener(null);
    rightEditView = null;
    clearInvalidView.setOnClickListener(null);
    clearInvalidView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    gotoBalanceView.setOnClickListener(null);
    gotoBalanceView = null;
    multDeleteView.setOnClickListener(null);
    multDeleteView = null;

    // Cleared last, so the null check at the top of unbind still sees a live target for the whole
    // of this call.
    this.target = null;
  }
}
