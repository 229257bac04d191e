/*
 * Binds the one text field of a FuzzyAdapter.NumberViewHolder to a view in the row and releases it
 * in unbind.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class FuzzyAdapter$NumberViewHolder_ViewBinding<T extends FuzzyAdapter.NumberViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public FuzzyAdapter$NumberViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // tvFuzzy is filled from the tv_history_title id, which the item_search_history row uses;
        // the lookup throws if that view is missing.
        target.tvFuzzy = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvFuzzy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvFuzzy = null;

        this.target = null;
    }
}
