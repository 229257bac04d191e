/*
 * Binds the ten views of a refund goods row onto a RefundItemAdapter.ViewHolder and releases them
 * again. The constructor resolves each id inside the row and writes it into the matching holder
 * field. unbind() clears all those fields and then the stored target, so only one bind-unbind
 * cycle per instance works and a second unbind throws IllegalStateException.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class RefundItemAdapter$ViewHolder_ViewBinding<T extends RefundItemAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RefundItemAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Type-checked lookups fail with an exception naming the field if the id is absent from
        // the inflated layout.
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'", TextView.class);
        target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // The two divider lines are fetched without a type check, since the holder declares them
        // as plain View.
        target.lineApply = Utils.findRequiredView(source, R.id.line_apply, "field 'lineApply'");
        target.lineApplied = Utils.findRequiredView(source, R.id.line_applied, "field 'lineApplied'");
        target.tvRefundStatus = Utils.findRequiredViewAsType(source, R.id.tv_refund_status, "field 'tvRefundStatus'", TextView.class);
        target.tvCustomerService = Utils.findRequiredViewAsType(source, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
        target.tvContactBusiness = Utils.findRequiredViewAsType(source, R.id.tv_contact_business, "field 'tvContactBusiness'", TextView.class);
        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivProduct = null;
        target.tvProduct = null;
        target.tvGuige = null;
        target.tvNum = null;
        target.lineApply = null;
        target.lineApplied = null;
        target.tvRefundStatus = null;
        target.tvCustomerService = null;
        target.tvContactBusiness = null;
        target.rlStatus = null;

        // Cleared last so the null check above marks this binding as spent.
        this.target = null;
    }
}
