/*
 * Connects OrderDetailActivity's annotated fields to the views of its layout. The constructor
 * looks up each id in source, casts the view and stores it in the target's field. For the six
 * clickable views it also attaches a listener that forwards to target.onClick, and keeps those
 * views in fields of its own so that unbind can detach the listeners later. unbind nulls every
 * target field, removes the listeners and drops the target, so each binding instance can be
 * unbound only once.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * This and the next five fields hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View imgBackView;

  private View deleteOrderView;

  private View rebuyView;

  private View payView;

  private View telServiceView;

  private View productListView;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException if the id is missing from
   * source, and each cast throws if the view has another type; the description strings only feed
   * those error messages.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops repeat clicks until its reset runs on the main thread, so a
    // quick double tap reaches onClick once; every clickable view routes to the same
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and casts in one step; only the
    // clickable views need the separate view reference.
    target.tvOrderStatue = Utils.findRequiredViewAsType(source, R.id.tv_order_statue, "field 'tvOrderStatue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_del_order, "field 'btnDelOrder' and method 'onClick'");
    target.btnDelOrder = Utils.castView(view, R.id.btn_del_order, "field 'btnDelOrder'", Button.class);
    deleteOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rebuy, "field 'btnRebuy' and method 'onClick'");
    target.btnRebuy = Utils.castView(view, R.id.btn_rebuy, "field 'btnRebuy'", Button.class);
    rebuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_pay, "field 'btnToPay' and method 'onClick'");
    target.btnToPay = Utils.castView(view, R.id.btn_to_pay, "field 'btnToPay'", Button.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tel_service, "field 'btnTelService' and method 'onClick'");
    target.btnTelService = Utils.castView(view, R.id.btn_tel_service, "field 'btnTelService'", Button.class);
    telServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUsernamePhone = Utils.findRequiredViewAsType(source, R.id.tv_username_phone, "field 'tvUsernamePhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvProductList = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.llProductCount = Utils.findRequiredViewAsType(source, R.id.ll_product_count, "field 'llProductCount'", LinearLayout.class);
    target.llOrderImages = Utils.findRequiredViewAsType(source, R.id.ll_order_images, "field 'llOrderImages'", LinearLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.rl_pro_list, "field 'rlProList' and method 'onClick'");
    target.rlProList = Utils.castView(view, R.id.rl_pro_list, "field 'rlProList'", RelativeLayout.class);
    productListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.llRebate = Utils.findRequiredViewAsType(source, R.id.ll_rebate, "field 'llRebate'", LinearLayout.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvShipType = Utils.findRequiredViewAsType(source, R.id.tv_ship_type, "field 'tvShipType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  /**
   * Calling unbind twice throws IllegalStateException. Fields are nulled so that the activity no
   * longer holds the views, and listeners are removed so that the views no longer hold the target
   * through the anonymous listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.tvOrderStatue = null;
    target.btnDelOrder = null;
    target.btnRebuy = null;
    target.btnToPay = null;
    target.btnTelService = null;
    target.tvUsernamePhone = null;
    target.tvAddress = null;
    target.tvProductList = null;
    target.imgRight = null;
    target.llProductCount = null;
    target.llOrderImages = null;
    target.horizontalScrollview = null;
    target.rlProList = null;
    target.tvTotalPrice = null;
    target.tvRebate = null;
    target.llRebate = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvRealMoney = null;
    target.tvOrderId = null;
    target.tvPayType = null;
    target.tvOrderTime = null;
    target.tvNote = null;
    target.tvShipType = null;
    target.tvTime = null;

    // Listeners are cleared through the saved view references because the target's fields were
    // just nulled.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    deleteOrderView.setOnClickListener(null);
    deleteOrderView = null;
    rebuyView.setOnClickListener(null);
    rebuyView = null;
    payView.setOnClickListener(null);
    payView = null;
    telServiceView.setOnClickListener(null);
    telServiceView = null;
    productListView.setOnClickListener(null);
    productListView = null;

    // Clearing target marks the binding as used up for the check at the top.
    this.target = null;
  }
}
