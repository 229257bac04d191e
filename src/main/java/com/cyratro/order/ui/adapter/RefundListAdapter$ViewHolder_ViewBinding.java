/*
 * Binds the order id text and the nested goods list of a refund record row onto a
 * RefundListAdapter.ViewHolder and clears both on unbind. A second unbind throws
 * IllegalStateException because the stored target is already null.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.library.widget.ScrollListView;
import com.cyratro.order.R;

public class RefundListAdapter$ViewHolder_ViewBinding<T extends RefundListAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RefundListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
        // The nested list is looked up as a ScrollListView, so the layout must declare that class
        // at this id.
        target.lvItemRefund = Utils.findRequiredViewAsType(source, R.id.lv_item_refund, "field 'lvItemRefund'", ScrollListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvOrderId = null;
        target.lvItemRefund = null;

        this.target = null;
    }
}
