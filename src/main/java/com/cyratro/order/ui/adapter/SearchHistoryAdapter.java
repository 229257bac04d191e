/*
 * Shows at most five search history entries in a RecyclerView, each with a separator line below it
 * except the last visible one. The count passed at construction both caps getItemCount and decides
 * which index hides the separator. It is read independently of the items the base adapter holds.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.SearchHistoryData;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryData> {
    int itemCount;

    @Override
    public int getItemCount() {
        // Caps the list at five rows: a count of 8 reports 5, and a count of 3 reports 3.
        return itemCount <= 5 ? itemCount : 5;
    }

    public SearchHistoryAdapter(Context context, int count) {
        super(context);
        itemCount = count;
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder abstractViewHolder, int index, SearchHistoryData data) {
        final NumberViewHolder viewHolder = (NumberViewHolder) abstractViewHolder;
        viewHolder.tvHistoryTitle.setText(data.getHistory_name());
        // With more than five entries, the fifth row (index 4) is the last visible one; otherwise
        // the last is index itemCount - 1, e.g. 2 for a count of 3.
        if (itemCount > 5) {
            if (index == 4) {
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
        } else {
            if (index == itemCount - 1) {
                viewHolder.viewLine.setVisibility(View.GONE);
            } else {
                viewHolder.viewLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_search_history, parent, false);
        return new NumberViewHolder(view);
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_title)
        TextView tvHistoryTitle;
        @BindView(R.id.view_line)
        View viewLine;

        public NumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
