/*
 * Wires MessageTypeActivity to its layout with Butter Knife. The constructor looks up each
 * required view by ID under the given source view and stores it in the activity's fields. It also
 * attaches a click listener to each of the five row containers, and all five forward to the
 * activity's single onClick(View). The binding keeps its own references to those five clickable
 * views, so unbind() can detach their listeners after it has nulled the activity's fields. A
 * second unbind() throws IllegalStateException.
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

import com.cyratro.order.R;

public class MessageTypeActivity_ViewBinding<T extends MessageTypeActivity> implements Unbinder {
  /**
   * The activity whose fields are filled here. It becomes null once unbind() has run, which is
   * what the repeat-unbind check tests.
   */
  protected T target;

  /**
   * Kept apart from target.llOrderNotify because unbind() nulls the activity field before it
   * detaches this view's listener. The four fields below serve the same purpose for the other
   * rows.
   */
  private View viewOrderNotify;

  private View viewSale;

  private View viewTosetNotify;

  private View viewSysNotify;

  private View viewNewproNotify;

  @UiThread
  public MessageTypeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused by each clickable lookup. It is assigned inline so the same instance
    // can be saved in a binding field and given a listener.
    View view;
    target.llOrderNotify = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_order_notify, "field 'llOrderNotify' and method 'onClick'"), R.id.ll_order_notify, "field 'llOrderNotify'", LinearLayout.class);
    viewOrderNotify = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still being dispatched, so a double tap does not run onClick twice. The anonymous class
    // captures target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the order row: cast, keep, then listen. All five rows share one onClick,
    // which has to branch on the ID of v.
    target.llSale = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_sale, "field 'llSale' and method 'onClick'"), R.id.ll_sale, "field 'llSale'", LinearLayout.class);
    viewSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views are bound by type without a listener. They need no binding field because
    // nothing has to be detached from them.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llTosetNotify = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_toset_notify, "field 'llTosetNotify' and method 'onClick'"), R.id.ll_toset_notify, "field 'llTosetNotify'", LinearLayout.class);
    viewTosetNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivSale = Utils.findRequiredViewAsType(source, R.id.iv_sale, "field 'ivSale'", ImageView.class);
    target.rlSale = Utils.findRequiredViewAsType(source, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvSaleNews = Utils.findRequiredViewAsType(source, R.id.tv_sale_news, "field 'tvSaleNews'", TextView.class);
    target.tvSaleTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_time, "field 'tvSaleTime'", TextView.class);
    target.tvRoundPromotion = Utils.findRequiredViewAsType(source, R.id.tv_round_promotion, "field 'tvRoundPromotion'", TextView.class);
    target.tvRoundOrder = Utils.findRequiredViewAsType(source, R.id.tv_round_order, "field 'tvRoundOrder'", TextView.class);
    target.tvRoundSys = Utils.findRequiredViewAsType(source, R.id.tv_round_sys, "field 'tvRoundSys'", TextView.class);
    target.tvRoundNewpro = Utils.findRequiredViewAsType(source, R.id.tv_round_newpro, "field 'tvRoundNewpro'", TextView.class);
    // These three are bound as plain View, so no type check is applied to them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", ImageView.class);
    target.rlOrderNotify = Utils.findRequiredViewAsType(source, R.id.rl_order_notify, "field 'rlOrderNotify'", RelativeLayout.class);
    target.tvOrderNotify = Utils.findRequiredViewAsType(source, R.id.tv_order_notify, "field 'tvOrderNotify'", TextView.class);
    target.tvOrderNews = Utils.findRequiredViewAsType(source, R.id.tv_order_news, "field 'tvOrderNews'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.ivSysOrder = Utils.findRequiredViewAsType(source, R.id.iv_sys_order, "field 'ivSysOrder'", ImageView.class);
    target.rlSysNotify = Utils.findRequiredViewAsType(source, R.id.rl_sys_notify, "field 'rlSysNotify'", RelativeLayout.class);
    target.tvSysNotify = Utils.findRequiredViewAsType(source, R.id.tv_sys_notify, "field 'tvSysNotify'", TextView.class);
    target.tvSysNews = Utils.findRequiredViewAsType(source, R.id.tv_sys_news, "field 'tvSysNews'", TextView.class);
    target.tvSysTime = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tvSysTime'", TextView.class);
    target.llSysNotify = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_sys_notify, "field 'llSysNotify' and method 'onClick'"), R.id.ll_sys_notify, "field 'llSysNotify'", LinearLayout.class);
    viewSysNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivNewPro = Utils.findRequiredViewAsType(source, R.id.iv_new_pro, "field 'ivNewPro'", ImageView.class);
    target.rlNewproNotify = Utils.findRequiredViewAsType(source, R.id.rl_newpro_notify, "field 'rlNewproNotify'", RelativeLayout.class);
    target.tvNewproNotify = Utils.findRequiredViewAsType(source, R.id.tv_newpro_notify, "field 'tvNewproNotify'", TextView.class);
    target.tvNewproNews = Utils.findRequiredViewAsType(source, R.id.tv_newpro_news, "field 'tvNewproNews'", TextView.class);
    target.tvNewproTime = Utils.findRequiredViewAsType(source, R.id.tv_newpro_time, "field 'tvNewproTime'", TextView.class);
    target.llNewproNotify = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_newpro_notify, "field 'llNewproNotify' and method 'onClick'"), R.id.ll_newpro_notify, "field 'llNewproNotify'", LinearLayout.class);
    viewNewproNotify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides this must call super, or these fields are not cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second call. By then target and the stored views are null, so the listener calls
    // below would otherwise fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping every view reference means the activity no longer holds its layout once the views
    // are gone.
    target.llOrderNotify = null;
    target.llSale = null;
    target.ivRight = null;
    target.llTosetNotify = null;
    target.ivSale = null;
    target.rlSale = null;
    target.tvSale = null;
    target.tvSaleNews = null;
    target.tvSaleTime = null;
    target.tvRoundPromotion = null;
    target.tvRoundOrder = null;
    target.tvRoundSys = null;
    target.tvRoundNewpro = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.ivOrder = null;
    target.rlOrderNotify = null;
    target.tvOrderNotify = null;
    target.tvOrderNews = null;
    target.tvOrderTime = null;
    target.ivSysOrder = null;
    target.rlSysNotify = null;
    target.tvSysNotify = null;
    target.tvSysNews = null;
    target.tvSysTime = null;
    target.llSysNotify = null;
    target.ivNewPro = null;
    target.rlNewproNotify = null;
    target.tvNewproNotify = null;
    target.tvNewproNews = null;
    target.tvNewproTime = null;
    target.llNewproNotify = null;

    // Removing each listener drops its anonymous class's reference to target, and the stored view
    // is then nulled as well.
    viewOrderNotify.setOnClickListener(null);
    viewOrderNotify = null;
    viewSale.setOnClickListener(null);
    viewSale = null;
    viewTosetNotify.setOnClickListener(null);
    viewTosetNotify = null;
    viewSysNotify.setOnClickListener(null);
    viewSysNotify = null;
    viewNewproNotify.setOnClickListener(null);
    viewNewproNotify = null;

    // Cleared last, which marks the binding as spent for the check above.
    this.target = null;
  }
}
