/*
 * Binds the five views of a MessageListAdapter row to its ViewHolder and clears them again. The
 * constructor looks up each view by id in the inflated row and assigns it to the holder's field.
 * unbind sets the same fields to null and then drops its own target, so a second call fails.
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

public class MessageListAdapter$ViewHolder_ViewBinding<T extends MessageListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // class, and it puts the quoted field name in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoticeOrderid = Utils.findRequiredViewAsType(source, R.id.tv_notice_orderid, "field 'tvNoticeOrderid'", TextView.class);
    target.tvLookDetail = Utils.findRequiredViewAsType(source, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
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

    // Clearing target last is what makes the null check at the top reject a repeated unbind with
    // IllegalStateException.
    this.target = null;
  }
}
