/*
 * Wires each view field of a cart-row holder to its view in the row layout, then clears those
 * fields again later. The constructor looks up every id under the given root view and stores the
 * result on the holder. unbind nulls the same fields and drops the holder, so it can succeed only
 * once per binding.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;
import com.cyratro.order.ui.widget.AnimShopButton;

public class ShopCarAdapter$ViewHolder_ViewBinding<T extends ShopCarAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public ShopCarAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // vGroupDivider is fetched as a plain View with no cast, while the lookups below also check
    // the view's class. Each lookup fails when the id is absent from the source tree, and the
    // quoted field name goes into the failure message.
    target.vGroupDivider = Utils.findRequiredView(source, R.id.v_group_divider, "field 'vGroupDivider'");
    target.cbxCheck = Utils.findRequiredViewAsType(source, R.id.cbx_check, "field 'cbxCheck'", CheckBox.class);
    target.llCkb = Utils.findRequiredViewAsType(source, R.id.ll_ckb, "field 'llCkb'", LinearLayout.class);
    target.ivCheckEnable = Utils.findRequiredViewAsType(source, R.id.iv_check_enable, "field 'ivCheckEnable'", ImageView.class);
    target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvInvalidReason = Utils.findRequiredViewAsType(source, R.id.tv_invalid_reason, "field 'tvInvalidReason'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The view with this id must be an AnimShopButton in the row layout, or the typed lookup
    // fails.
    target.btnShopcar = Utils.findRequiredViewAsType(source, R.id.btn_shopcar, "field 'btnShopcar'", AnimShopButton.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vGroupDivider = null;
    target.cbxCheck = null;
    target.llCkb = null;
    target.ivCheckEnable = null;
    target.ivProduct = null;
    target.llProduct = null;
    target.tvTitle = null;
    target.tvSpec = null;
    target.tvInvalidReason = null;
    target.tvPrice = null;
    target.btnShopcar = null;
    target.rlItem = null;

    // Releasing the holder last means a repeat call reaches the null check above.
    this.target = null;
  }
}
