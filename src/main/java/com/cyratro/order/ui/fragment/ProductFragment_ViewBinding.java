/*
 * Binds the product fragment's views and clicks with Butter Knife. The constructor looks up each
 * required view in the inflated layout, stores it in the fragment's fields, and sends clicks on
 * the search box, time sort, price sort, screen and go-home views to the fragment's single
 * onClick. unbind() reverses this: it nulls the fragment's fields, removes the click listeners and
 * clears the target. unbind() may run only once per binding.
 */
package com.cyratro.order.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.order.R;

public class ProductFragment_ViewBinding<T extends ProductFragment> implements Unbinder {
    /**
     * Set by the constructor and nulled at the end of unbind(); a null value means the bindings
     * are already cleared.
     */
    protected T target;

    /**
     * Views that carry a listener are kept here so unbind() can remove it. The go-home view has no
     * field on the fragment, so this is its only reference.
     */
    private View viewTvSearch;
    private View viewLlCartTime;
    private View viewLlPrice;
    private View viewLlScreen;
    private View viewTvGoHome;

    @UiThread
    public ProductFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming this description, if the layout
        // lacks the id. castView then checks that the view really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        viewTvSearch = view;
        // Every clickable view reports to the same target.onClick, so that method must tell them
        // apart by view id. The debouncing listener drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_cart_time, "field 'llCartTime' and method 'onClick'");
        target.llCartTime = Utils.castView(view, R.id.ll_cart_time, "field 'llCartTime'", LinearLayout.class);
        viewLlCartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice' and method 'onClick'");
        target.llPrice = Utils.castView(view, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        viewLlPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_screen, "field 'llScreen' and method 'onClick'");
        target.llScreen = Utils.castView(view, R.id.ll_screen, "field 'llScreen'", LinearLayout.class);
        viewLlScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views need no click handler, so the lookup and the cast happen in one call.
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        target.refreshProduct = Utils.findRequiredViewAsType(source, R.id.refresh_product, "field 'refreshProduct'", RefreshLayout.class);
        target.ivCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_create_time, "field 'ivCreateTime'", ImageView.class);
        target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        // This view is bound only for its click, which is why the description names just the
        // method and no fragment field is set.
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
        viewTvGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here instead of dereferencing the views that were already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's fields lets it drop its view references once the view is torn
        // down.
        target.tvSearch = null;
        target.llCartTime = null;
        target.llPrice = null;
        target.llScreen = null;
        target.rvProduct = null;
        target.refreshProduct = null;
        target.ivCreateTime = null;
        target.ivPrice = null;
        target.linearNoData = null;

        // The anonymous listeners capture the target, so removing them cuts the path from the
        // views back to the fragment.
        viewTvSearch.setOnClickListener(null);
        viewTvSearch = null;
        viewLlCartTime.setOnClickListener(null);
        viewLlCartTime = null;
        viewLlPrice.setOnClickListener(null);
        viewLlPrice = null;
        viewLlScreen.setOnClickListener(null);
        viewLlScreen = null;
        viewTvGoHome.setOnClickListener(null);
        viewTvGoHome = null;

        // Clearing the target makes any later unbind() throw at the check above.
        this.target = null;
    }
}
