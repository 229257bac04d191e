/*
 * Binds the history title text and separator line of a search history row onto a
 * SearchHistoryAdapter.NumberViewHolder. unbind() clears both fields and the target, so it can run
 * only once before throwing IllegalStateException.
 */
package com.cyratro.order.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyratro.order.R;

public class SearchHistoryAdapter$NumberViewHolder_ViewBinding<T extends SearchHistoryAdapter.NumberViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchHistoryAdapter$NumberViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvHistoryTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'tvHistoryTitle'", TextView.class);
        // The separator is fetched untyped because the holder declares it as a plain View.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvHistoryTitle = null;
        target.viewLine = null;

        this.target = null;
    }
}
