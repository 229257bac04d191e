/*
 * Connects the seven view fields of an ApplyRefundAdapter.ViewHolder to views found by id in one
 * inflated refund row, and clears them again in unbind. The constructor does every lookup at once,
 * so a layout lacking any of these ids fails when the holder is created, not later when a row is
 * drawn.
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

public class ApplyRefundAdapter$ViewHolder_ViewBinding<T extends ApplyRefundAdapter.ViewHolder>
    implements Unbinder {
    protected T target;

    @UiThread
    public ApplyRefundAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name is used only in that error message.
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'",
            ImageView.class);
        target.tvProduct = Utils.findRequiredViewAsType(source, R.id.tv_product, "field 'tvProduct'",
            TextView.class);
        target.tvGuige = Utils.findRequiredViewAsType(source, R.id.tv_guige, "field 'tvGuige'",
            TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'",
            TextView.class);
        target.lineApply = Utils.findRequiredView(source, R.id.line_apply, "field 'lineApply'");
        target.lineApplied = Utils.findRequiredView(source, R.id.line_applied, "field 'lineApplied'");
        target.rlStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rlStatus'",
            RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because the first call set target to
        // null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivProduct = null;
        target.tvProduct = null;
        target.tvGuige = null;
        target.tvNum = null;
        target.lineApply = null;
        target.lineApplied = null;
        target.rlStatus = null;

        this.target = null;
    }
}
