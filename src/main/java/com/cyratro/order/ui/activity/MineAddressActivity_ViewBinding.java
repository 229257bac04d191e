/*
 * Binds MineAddressActivity's list, add button and empty-state layout with Butter Knife, and
 * routes taps on the add button to the activity's no-argument onClick(). The button view is also
 * kept in its own field, so unbind() can remove its listener after the activity's fields are
 * nulled. Calling unbind() twice throws IllegalStateException.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class MineAddressActivity_ViewBinding<T extends MineAddressActivity> implements Unbinder {
  protected T target;

  private View viewAdd;

  @UiThread
  public MineAddressActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rvManageAddress = Utils.findRequiredViewAsType(source, R.id.rv_manage_address, "field 'rvManageAddress'", RecyclerView.class);
    target.tvAdd = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'"), R.id.tv_add, "field 'tvAdd'", Button.class);
    viewAdd = view;
    // The debouncing listener drops a repeat tap while an earlier one is still being dispatched,
    // so the editor is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvManageAddress = null;
    target.tvAdd = null;
    target.llNoData = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
