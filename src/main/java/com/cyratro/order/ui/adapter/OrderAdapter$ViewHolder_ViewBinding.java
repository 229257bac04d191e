/*
 * Binds an order-list row holder to its layout. The constructor looks up each required view by id,
 * stores it in the holder's fields, and attaches a debouncing click listener to seven views; every
 * one of those listeners forwards to the holder's single onClick. The clickable views are also
 * kept in private fields so that unbind can detach their listeners later. unbind reverses the
 * constructor: it clears the holder's fields, removes the listeners and drops the holder, so it
 * can succeed only once per binding.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

/**
 * The type bound lets any subclass of the order row holder be bound through the same class.
 */
public class OrderAdapter$ViewHolder_ViewBinding<T extends OrderAdapter.ViewHolder> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; unbind uses it to tell a first call
   * from a repeated one.
   */
  protected T target;

  /**
   * These seven fields each keep one clickable view, so unbind can remove its listener without
   * looking it up again; they are assigned only in the constructor.
   */
  private View viewOrderImages;

  private View viewOrderDelete;

  private View viewConfirmReceipt;

  private View viewOrderService;

  private View viewOrderPay;

  private View viewOrderRebuy;

  private View viewOrderLogistics;

  @UiThread
  public OrderAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup, because those need the plain View to attach a listener as
    // well as a typed cast for the holder field.
    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_orderid, "field 'tvOrderId'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    // The description names both the field and the method, so a lookup that fails reports which
    // binding it belonged to.
    view = Utils.findRequiredView(source, R.id.ll_order_images, "field 'llOrderImages' and method 'onClick'");
    target.llOrderImages = Utils.castView(view, R.id.ll_order_images, "field 'llOrderImages'", LinearLayout.class);
    viewOrderImages = view;
    // The debouncing listener drops a click that follows another one too closely, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvProUinitCount = Utils.findRequiredViewAsType(source, R.id.tv_pro_uinit_count, "field 'tvProUinitCount'", TextView.class);
    target.tvProPrice = Utils.findRequiredViewAsType(source, R.id.tv_pro_price, "field 'tvProPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_delete, "field 'btnOrderDelete' and method 'onClick'");
    target.btnOrderDelete = Utils.castView(view, R.id.btn_order_delete, "field 'btnOrderDelete'", Button.class);
    viewOrderDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt' and method 'onClick'");
    target.btnConfirmReceipt = Utils.castView(view, R.id.btn_confirm_receipt, "field 'btnConfirmReceipt'", Button.class);
    viewConfirmReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_service, "field 'btnOrderService' and method 'onClick'");
    target.btnOrderService = Utils.castView(view, R.id.btn_order_service, "field 'btnOrderService'", Button.class);
    viewOrderService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_pay, "field 'btnOrderPay' and method 'onClick'");
    target.btnOrderPay = Utils.castView(view, R.id.btn_order_pay, "field 'btnOrderPay'", Button.class);
    viewOrderPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order_rebuy, "field 'btnOrderRebuy' and method 'onClick'");
    target.btnOrderRebuy = Utils.castView(view, R.id.btn_order_rebuy, "field 'btnOrderRebuy'", Button.class);
    viewOrderRebuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logistics button has no holder field: only its listener is bound, so unbind below clears
    // the listener but no target field for it.
    view = Utils.findRequiredView(source, R.id.btn_order_logistics, "method 'onClick'");
    viewOrderLogistics = view;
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
    // Because target is nulled last, a second unbind fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvOrderId = null;
    target.tvOrderStatus = null;
    target.llOrderImages = null;
    target.tvProUinitCount = null;
    target.tvProPrice = null;
    target.btnOrderDelete = null;
    target.btnConfirmReceipt = null;
    target.btnOrderService = null;
    target.btnOrderPay = null;
    target.btnOrderRebuy = null;

    // Removing the listeners means the old views no longer call into the holder once it has been
    // released.
    viewOrderImages.setOnClickListener(null);
    viewOrderImages = null;
    viewOrderDelete.setOnClickListener(null);
    viewOrderDelete = null;
    viewConfirmReceipt.setOnClickListener(null);
    viewConfirmReceipt = null;
    viewOrderService.setOnClickListener(null);
    viewOrderService = null;
    viewOrderPay.setOnClickListener(null);
    viewOrderPay = null;
    viewOrderRebuy.setOnClickListener(null);
    viewOrderRebuy = null;
    viewOrderLogistics.setOnClickListener(null);
    viewOrderLogistics = null;

    this.target = null;
  }
}
