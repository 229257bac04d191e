/*
 * Connects a ManageAddressActivity to its list and add button, and detaches them again. The
 * constructor stores each required view in the target and routes debounced clicks on the add
 * button to target.onClick(). unbind clears both fields, removes the listener and forgets the
 * target.
 */
package com.cyratro.order.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class ManageAddressActivity_ViewBinding<T extends ManageAddressActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can clear the add button's listener after tvAdd is nulled.
     */
    private View addButtonView;

    @UiThread
    public ManageAddressActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.rvManageAddress = Utils.findRequiredViewAsType(source, R.id.rv_manage_address, "field 'rvManageAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
        target.tvAdd =Utils.castView(view,R.id.tv_add, "field 'tvAdd'", Button.class);
        addButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvManageAddress = null;
        target.tvAdd = null;


        addButtonView.setOnClickListener(null);
        addButtonView = null;

        this.target = null;
    }
}
