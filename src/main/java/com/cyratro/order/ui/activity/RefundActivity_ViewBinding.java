/*
 * Binds RefundActivity's three views from a layout View with ButterKnife and clears them again on
 * unbind. Each lookup fails if its id is missing or holds a view of another type, so the layout
 * must contain all three.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.order.R;

public class RefundActivity_ViewBinding<T extends RefundActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RefundActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.lvRefund = Utils.findRequiredViewAsType(source, R.id.lv_refund, "field 'lvRefund'", ListView.class);
    target.refreshRefund = Utils.findRequiredViewAsType(source, R.id.refresh_refund, "field 'refreshRefund'", RefreshLayout.class);
    target.llRefundNoData = Utils.findRequiredViewAsType(source, R.id.ll_refund_no_data, "field 'llRefundNoData'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvRefund = null;
    target.refreshRefund = null;
    target.llRefundNoData = null;

    this.target = null;
  }
}
