/*
 * Binds the filter panel's views and clicks with Butter Knife. The constructor finds each required
 * view in the panel layout and assigns it to the fragment's field. The reset, confirm, all-brand
 * and all-type views send their clicks to the panel's onClick. unbind() nulls those fields,
 * removes the listeners and clears the target. It may run only once.
 */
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

import com.cyratro.library.widget.ScrollGridView;
import com.cyratro.library.widget.ScrollViewExpandableListView;
import com.cyratro.order.R;

public class ScreenDialogFragment_ViewBinding<T extends ScreenDialogFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(); null means the bindings are already cleared.
     */
    protected T target;

    /**
     * These four views carry click listeners, so they are kept here for unbind() to remove them
     * again.
     */
    private View viewBtnReset;
    private View viewBtnSure;
    private View viewLlAllBrand;
    private View viewLlAllType;

    @UiThread
    public ScreenDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, quoting this description, if the layout has no such id.
        // castView then checks that the view is a Button.
        view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onClick'");
        target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", Button.class);
        viewBtnReset = view;
        // Every clickable view reports to the panel's one onClick, which tells them apart by view
        // id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        viewBtnSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views that need no click handler are found and cast in a single call.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.ivAllType = Utils.findRequiredViewAsType(source, R.id.iv_all_type, "field 'ivAllType'", ImageView.class);
        target.tvAllType = Utils.findRequiredViewAsType(source, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
        target.explvType = Utils.findRequiredViewAsType(source, R.id.explv_type, "field 'explvType'", ScrollViewExpandableListView.class);
        target.ivAllBrand = Utils.findRequiredViewAsType(source, R.id.iv_all_brand, "field 'ivAllBrand'", ImageView.class);
        target.tvAllBrand = Utils.findRequiredViewAsType(source, R.id.tv_all_brand, "field 'tvAllBrand'", TextView.class);
        target.gvBrand = Utils.findRequiredViewAsType(source, R.id.gv_brand, "field 'gvBrand'", ScrollGridView.class);
        // The all-brand and all-type rows are both fields and click sources, so they use the same
        // two-step lookup as the buttons.
        view = Utils.findRequiredView(source, R.id.ll_all_brand, "field 'llAllBrand' and method 'onClick'");
        target.llAllBrand = Utils.castView(view, R.id.ll_all_brand, "field 'llAllBrand'", LinearLayout.class);
        viewLlAllBrand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_all_type, "field 'llAllType' and method 'onClick'");
        target.llAllType = Utils.castView(view, R.id.ll_all_type, "field 'llAllType'", LinearLayout.class);
        viewLlAllType = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The brand toolbar is bound as well, because the panel shows or hides it depending on
        // whether any brands exist.
        target.rlBrandToolbar = Utils.findRequiredViewAsType(source, R.id.rl_brand_toolbar, "field 'rlBrandToolbar'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeated unbind() stops here and does not touch the views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field assigned in the constructor is nulled, so the fragment keeps no views once
        // its own view is gone.
        target.btnReset = null;
        target.btnSure = null;
        target.llBottom = null;
        target.ivAllType = null;
        target.tvAllType = null;
        target.explvType = null;
        target.ivAllBrand = null;
        target.tvAllBrand = null;
        target.gvBrand = null;
        target.llAllBrand = null;
        target.llAllType = null;
        target.rlBrandToolbar = null;

        // The anonymous listeners hold the target, so removing them breaks the link from the views
        // back to the panel.
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnSure.setOnClickListener(null);
        viewBtnSure = null;
        viewLlAllBrand.setOnClickListener(null);
        viewLlAllBrand = null;
        viewLlAllType.setOnClickListener(null);
        viewLlAllType = null;

        // After this the binding is spent, and a second unbind() throws.
        this.target = null;
    }
}
