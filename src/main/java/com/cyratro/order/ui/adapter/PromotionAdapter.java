/*
 * Shows a list of MessageData entries in a RecyclerView, one item_promotion row each.
 * onCreateViewHolder inflates the row and wraps it in a NumberViewHolder whose fields ButterKnife
 * fills. bindItem receives the item for a position and copies its title, creation time and content
 * into that holder's text views.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.MessageData;

public class PromotionAdapter extends BaseRecyclerAdapter<MessageData> {
    public PromotionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(final RecyclerView.ViewHolder abstractViewHolder, final int position, MessageData data) {
        // The cast holds because onCreateViewHolder here only ever returns a NumberViewHolder.
        NumberViewHolder viewHolder = (NumberViewHolder) abstractViewHolder;
        viewHolder.tvTitle.setText(data.getTitle());
        viewHolder.tvTime.setText(data.getCreate_time());
        viewHolder.tvNoticeContent.setText(data.getContent());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_promotion, parent, false);
        return new NumberViewHolder(view);
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_notice_content)
        TextView tvNoticeContent;
        @BindView(R.id.ll_into)
        LinearLayout llInto;
        @BindView(R.id.iv_img)
        ImageView ivImg;

        public NumberViewHolder(View itemView) {
            super(itemView);
            // Populates the @BindView fields from itemView; without it bindItem would dereference
            // null views.
            ButterKnife.bind(this, itemView);
        }

    }
}
