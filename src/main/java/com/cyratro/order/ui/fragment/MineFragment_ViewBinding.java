package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.CircleImageView;
import com.cyratro.order.R;

/**
 * Binds the views and click handlers that MineFragment declares with BindView and OnClick, and
 * releases them in unbind. The constructor runs on the UI thread. It needs a view tree that
 * contains every id used here.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * Clickable views are kept in their own fields, apart from the target's, so unbind can still
   * remove their listeners after the target fields are cleared.
   */
  private View rlMessageView;

  private View llSettingsView;

  private View rlAuthenticationView;

  private View llMyOrderView;

  private View llNopayView;

  private View llNosendView;

  private View llSendingView;

  private View llFinishView;

  private View llReturnedView;

  private View llMoneyView;

  private View llCouponView;

  private View llCompanyInfoView;

  private View llAddressesView;

  private View llBillInfoView;

  private View btnTelView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the description naming
    // the field and method involved. castView throws if the view is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread post. A second tap on any bound view before that post runs is
    // dropped. Every handler forwards to the single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are looked up and cast in one call.
    target.ivNewMessage = Utils.findRequiredViewAsType(source, R.id.iv_new_message, "field 'ivNewMessage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_settings, "field 'llSettings' and method 'onClick'");
    target.llSettings = Utils.castView(view, R.id.ll_settings, "field 'llSettings'", LinearLayout.class);
    llSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onClick'");
    target.rlAuthentication = Utils.castView(view, R.id.rl_authentication, "field 'rlAuthentication'", LinearLayout.class);
    rlAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvMyOrder = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tvMyOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'llMyOrder' and method 'onClick'");
    target.llMyOrder = Utils.castView(view, R.id.ll_my_order, "field 'llMyOrder'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nopay, "field 'llNopay' and method 'onClick'");
    target.llNopay = Utils.castView(view, R.id.ll_nopay, "field 'llNopay'", LinearLayout.class);
    llNopayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nosend, "field 'llNosend' and method 'onClick'");
    target.llNosend = Utils.castView(view, R.id.ll_nosend, "field 'llNosend'", LinearLayout.class);
    llNosendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sending, "field 'llSending' and method 'onClick'");
    target.llSending = Utils.castView(view, R.id.ll_sending, "field 'llSending'", LinearLayout.class);
    llSendingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_finish, "field 'llFinish' and method 'onClick'");
    target.llFinish = Utils.castView(view, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
    llFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_returned, "field 'llReturned' and method 'onClick'");
    target.llReturned = Utils.castView(view, R.id.ll_returned, "field 'llReturned'", LinearLayout.class);
    llReturnedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'llMoney' and method 'onClick'");
    target.llMoney = Utils.castView(view, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_info, "field 'llCompanyInfo' and method 'onClick'");
    target.llCompanyInfo = Utils.castView(view, R.id.ll_company_info, "field 'llCompanyInfo'", LinearLayout.class);
    llCompanyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_addresses, "field 'llAddresses' and method 'onClick'");
    target.llAddresses = Utils.castView(view, R.id.ll_addresses, "field 'llAddresses'", LinearLayout.class);
    llAddressesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_info, "field 'llBillInfo' and method 'onClick'");
    target.llBillInfo = Utils.castView(view, R.id.ll_bill_info, "field 'llBillInfo'", LinearLayout.class);
    llBillInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onClick'");
    target.btnTel = Utils.castView(view, R.id.btn_tel, "field 'btnTel'", Button.class);
    btnTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
  }

  /**
   * Overriding subclasses must call this. A second call throws, because target is already null by
   * then.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the fragment outlive its view without holding on to the view
    // tree. Any use of them after unbind sees null.
    target.rlMessage = null;
    target.ivNewMessage = null;
    target.llSettings = null;
    target.ivHeader = null;
    target.rlAuthentication = null;
    target.tvMyOrder = null;
    target.llMyOrder = null;
    target.llNopay = null;
    target.llNosend = null;
    target.llSending = null;
    target.llFinish = null;
    target.llReturned = null;
    target.llMoney = null;
    target.llCoupon = null;
    target.llCompanyInfo = null;
    target.llAddresses = null;
    target.llBillInfo = null;
    target.btnTel = null;
    target.tvCompanyName = null;

    // Listeners are removed so the views no longer reference the anonymous classes that capture
    // target.
    rlMessageView.setOnClickListener(null);
    rlMessageView = null;
    llSettingsView.setOnClickListener(null);
    llSettingsView = null;
    rlAuthenticationView.setOnClickListener(null);
    rlAuthenticationView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llNopayView.setOnClickListener(null);
    llNopayView = null;
    llNosendView.setOnClickListener(null);
    llNosendView = null;
    llSendingView.setOnClickListener(null);
    llSendingView = null;
    llFinishView.setOnClickListener(null);
    llFinishView = null;
    llReturnedView.setOnClickListener(null);
    llReturnedView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llCompanyInfoView.setOnClickListener(null);
    llCompanyInfoView = null;
    llAddressesView.setOnClickListener(null);
    llAddressesView = null;
    llBillInfoView.setOnClickListener(null);
    llBillInfoView = null;
    btnTelView.setOnClickListener(null);
    btnTelView = null;

    // Cleared last; this null is what the check at the top detects on a repeat call.
    this.target = null;
  }
}
