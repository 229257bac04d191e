/*
 * Fills the six view fields of a notice-row holder from the row view and clears them again on
 * unbind. Each lookup checks the view's class and fails when the id is absent.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class SysNotifyAdapter$ViewHolder_ViewBinding<T extends SysNotifyAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws instead of clearing fields again.
   */
  protected T target;

  @UiThread
  public SysNotifyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoticeOrderid = Utils.findRequiredViewAsType(source, R.id.tv_notice_orderid, "field 'tvNoticeOrderid'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.ivBg = null;
    target.tvTitle = null;
    target.tvNoticeOrderid = null;
    target.tvLookDetail = null;
    target.ivRight = null;

    // Dropped last, so a repeat call hits the check above.
    this.target = null;
  }
}
