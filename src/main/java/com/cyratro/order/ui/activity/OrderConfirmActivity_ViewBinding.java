/*
 * Wires an OrderConfirmActivity's views to its fields and click handling, then undoes that wiring.
 * The constructor looks up each id in the source view, casts the result to the field's declared
 * type and stores it on the target. Eight views get a debounced listener that forwards every click
 * to the target's single onClick method, so that method has to tell them apart by the view it
 * receives. The views with listeners are also kept here so that unbind can detach them, and unbind
 * may run only once after construction.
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

import com.cyratro.library.widget.StrengEditText;
import com.cyratro.library.widget.SwitchButton;
import com.cyratro.order.R;

public class OrderConfirmActivity_ViewBinding<T extends OrderConfirmActivity> implements Unbinder {
  /**
   * This is the activity whose fields get filled. Unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These fields hold the views that received a click listener, kept only so unbind can remove it.
   * Three of them (choose address, product list and pay type) have no matching field on the
   * target.
   */
  private View viewHasAddress;

  private View viewNoAddress;

  private View viewCouponChoice;

  private View viewFillInvoice;

  private View viewConfirm;

  private View viewChooseAddress;

  private View viewProList;

  private View viewPayType;

  @UiThread
  public OrderConfirmActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has another type. The quoted text
    // names the field in that error message.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvProductList = Utils.findRequiredViewAsType(source, R.id.tv_product_list, "field 'tvProductList'", TextView.class);
    target.llProductCount = Utils.findRequiredViewAsType(source, R.id.ll_product_count, "field 'llProductCount'", LinearLayout.class);
    target.llOrderImages = Utils.findRequiredViewAsType(source, R.id.ll_order_images, "field 'llOrderImages'", LinearLayout.class);
    target.horizontalScrollview = Utils.findRequiredViewAsType(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'", HorizontalScrollView.class);
    target.tvRebateHint = Utils.findRequiredViewAsType(source, R.id.tv_rebate_hint, "field 'tvRebateHint'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // That way the same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.rl_has_address, "field 'rlHasAddress' and method 'onClick'");
    target.rlHasAddress = Utils.castView(view, R.id.rl_has_address, "field 'rlHasAddress'", RelativeLayout.class);
    viewHasAddress = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on a later
    // main-thread message. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view passed on is the clicked view itself, so the activity can branch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress' and method 'onClick'");
    target.tvNoAddress = Utils.castView(view, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    viewNoAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_choice, "field 'llCouponChoice' and method 'onClick'");
    target.llCouponChoice = Utils.castView(view, R.id.ll_coupon_choice, "field 'llCouponChoice'", LinearLayout.class);
    viewCouponChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.edtNote = Utils.findRequiredViewAsType(source, R.id.edt_note, "field 'edtNote'", StrengEditText.class);
    // This view is bound without a type argument, so the field receives the raw View and no type
    // check is made.
    target.viewInvoiceDivide = Utils.findRequiredView(source, R.id.view_invoice_divide, "field 'viewInvoiceDivide'");
    target.rlInvoice = Utils.findRequiredViewAsType(source, R.id.rl_invoice, "field 'rlInvoice'", RelativeLayout.class);
    target.btnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'btnSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btn_fill_invoice, "field 'btnFillInvoice' and method 'onClick'");
    target.btnFillInvoice = Utils.castView(view, R.id.btn_fill_invoice, "field 'btnFillInvoice'", Button.class);
    viewFillInvoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'tvRebate'", TextView.class);
    target.llRebate = Utils.findRequiredViewAsType(source, R.id.ll_rebate, "field 'llRebate'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayLabel = Utils.findRequiredViewAsType(source, R.id.tv_pay_label, "field 'tvPayLabel'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llFreight = Utils.findRequiredViewAsType(source, R.id.ll_freight, "field 'llFreight'", LinearLayout.class);
    target.tvRealMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_money, "field 'tvRealMoney'", TextView.class);
    target.tvRealBottomMoney = Utils.findRequiredViewAsType(source, R.id.tv_real_bottom_money, "field 'tvRealBottomMoney'", TextView.class);
    target.tvProductCount = Utils.findRequiredViewAsType(source, R.id.tv_product_count, "field 'tvProductCount'", TextView.class);
    // The confirm button follows the same find, cast, store and listen sequence as the address
    // views above.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three ids carry only a click handler, so no field is set on the target. The
    // description names just the method, for the error message.
    view = Utils.findRequiredView(source, R.id.rl_choose_address, "method 'onClick'");
    viewChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pro_list, "method 'onClick'");
    viewProList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onClick'");
    viewPayType = view;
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
    // The field is copied to a local so the null check and all the clearing below use one
    // reference.
    T target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to its views. Any later use of
    // these fields inside the activity sees null.
    target.tvUsername = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.imgRight = null;
    target.tvProductList = null;
    target.llProductCount = null;
    target.llOrderImages = null;
    target.horizontalScrollview = null;
    target.tvRebateHint = null;
    target.rlHasAddress = null;
    target.tvNoAddress = null;
    target.llCouponChoice = null;
    target.tvRebateMoney = null;
    target.edtNote = null;
    target.viewInvoiceDivide = null;
    target.rlInvoice = null;
    target.btnSwitch = null;
    target.btnFillInvoice = null;
    target.tvTotalPrice = null;
    target.tvRebate = null;
    target.llRebate = null;
    target.tvPayType = null;
    target.tvPayLabel = null;
    target.tvFreight = null;
    target.llFreight = null;
    target.tvRealMoney = null;
    target.tvRealBottomMoney = null;
    target.tvProductCount = null;
    target.btnConfirm = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // the target, so leaving it on the view would keep the activity reachable from the view.
    viewHasAddress.setOnClickListener(null);
    viewHasAddress = null;
    viewNoAddress.setOnClickListener(null);
    viewNoAddress = null;
    viewCouponChoice.setOnClickListener(null);
    viewCouponChoice = null;
    viewFillInvoice.setOnClickListener(null);
    viewFillInvoice = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewChooseAddress.setOnClickListener(null);
    viewChooseAddress = null;
    viewProList.setOnClickListener(null);
    viewProList = null;
    viewPayType.setOnClickListener(null);
    viewPayType = null;

    // The target is cleared last, so the guard above trips on any further call.
    this.target = null;
  }
}
