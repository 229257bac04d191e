/*
 * Connects an AddCartFragment to its inflated layout and later disconnects it. The constructor
 * finds each required view under the source root, casts it to the field's type and stores it on
 * the target. Clicks on the cancel icon, the add-to-cart button and the input-cancel icon all go
 * to the target's single onClick(View), which can tell them apart by the view passed in. Those
 * three clickable views are also kept in this binder's own fields so that unbind() can remove
 * their listeners. unbind() nulls every bound field on the target, detaches the listeners and
 * drops the target, so calling it a second time throws.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.TagFlowLayout;
import com.cyratro.order.R;
import com.cyratro.order.ui.widget.AnimShopButton;

/**
 * The type parameter lets any subclass of AddCartFragment be bound by the same code. The target
 * field is set to null by unbind() and also serves as the marker that unbinding has already
 * happened.
 */
public class AddCartFragment_ViewBinding<T extends AddCartFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can clear this view's click listener; the matching field on the target
   * is nulled separately.
   */
  private View ivCancelView;

  private View btnAddCartView;

  private View ivInputCancelView;

  /**
   * This must run on the UI thread. Each required lookup throws if its id is absent from source,
   * and the quoted text names the field or method in the message. A layout missing any of these
   * ids therefore fails here rather than at first use.
   */
  @UiThread
  public AddCartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
    target.tvProductCode = Utils.findRequiredViewAsType(source, R.id.tv_product_code, "field 'tvProductCode'", TextView.class);
    target.tvSelectUnit = Utils.findRequiredViewAsType(source, R.id.tv_select_unit, "field 'tvSelectUnit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutTagUnit = Utils.findRequiredViewAsType(source, R.id.layout_tag_unit, "field 'layoutTagUnit'", TagFlowLayout.class);
    target.llBottomCart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_cart, "field 'llBottomCart'", LinearLayout.class);
    target.rlAddCount = Utils.findRequiredViewAsType(source, R.id.rl_add_count, "field 'rlAddCount'", RelativeLayout.class);
    target.btnAddCount = Utils.findRequiredViewAsType(source, R.id.btn_add_count, "field 'btnAddCount'", AnimShopButton.class);
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onClick'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.gvInput = Utils.findRequiredViewAsType(source, R.id.gv_input, "field 'gvInput'", GridView.class);
    target.llInputNumber = Utils.findRequiredViewAsType(source, R.id.ll_input_number, "field 'llInputNumber'", LinearLayout.class);
    target.tvInputCount = Utils.findRequiredViewAsType(source, R.id.tv_input_count, "field 'tvInputCount'", TextView.class);
    target.sclUnit = Utils.findRequiredViewAsType(source, R.id.scl_unit, "field 'sclUnit'", ScrollView.class);
    // iv_input_cancel has no field on the target; only its click is bound, so the view is held
    // here purely for unbind().
    view = Utils.findRequiredView(source, R.id.iv_input_cancel, "method 'onClick'");
    ivInputCancelView = view;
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
    // A null target means unbind() already ran; throwing makes a double unbind visible instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProduct = null;
    target.tvProductPrice = null;
    target.tvProductCode = null;
    target.tvSelectUnit = null;
    target.ivCancel = null;
    target.layoutTagUnit = null;
    target.llBottomCart = null;
    target.rlAddCount = null;
    target.btnAddCount = null;
    target.btnAddCart = null;
    target.gvInput = null;
    target.llInputNumber = null;
    target.tvInputCount = null;
    target.sclUnit = null;

    // The listeners are removed through the views retained here, because the target's fields are
    // already null at this point. Without this, the views would keep anonymous listeners that
    // still reference the fragment.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    ivInputCancelView.setOnClickListener(null);
    ivInputCancelView = null;

    // Clearing target last is what makes a later unbind() call throw.
    this.target = null;
  }
}
