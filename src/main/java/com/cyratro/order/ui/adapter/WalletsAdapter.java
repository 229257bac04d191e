/*
 * Shows wallet transaction rows in a RecyclerView. BaseRecyclerAdapter hands bindItem the item for
 * each position, and onCreateViewHolder inflates the row, where ButterKnife fills the holder's
 * fields. Each row shows an amount signed by operation code, a day label relative to today, and
 * reason text that can expand. The reason's collapsed state is stored on the item itself, so it
 * survives row recycling.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.AppInfo;
import com.cyratro.library.widget.ExpandableTextView;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.WalletData;

public class WalletsAdapter extends BaseRecyclerAdapter<WalletData.PayDetailsData.WalletItem> {
    private Context context;

    public WalletsAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, int position, final WalletData.PayDetailsData.WalletItem item) {
        // The cast holds because onCreateViewHolder only ever creates WalletViewHolder.
        WalletViewHolder holder = (WalletViewHolder) viewHolder;

        // Switching on a String throws NullPointerException if operate is null. The four incoming
        // codes show inAmount with "+", ORDERPAY and TRANSFER show outAmount with "-", and any
        // other code shows inAmount unsigned. Example: TRANSFER with outAmount 20 shows "-" before
        // the formatted 20.
        switch (item.getOperate()){
            case "RECHARGE":
            case "RETURNPAY":
            case "CANCELPAY":
            case "TAKE":
                holder.tvMoney.setText("+"+context.getResources().getString(R.string.account,item.getInAmount()));
                break;
            case "ORDERPAY":
            case "TRANSFER":
                holder.tvMoney.setText("-"+context.getResources().getString(R.string.account,item.getOutAmount()));
                break;
            default:
                holder.tvMoney.setText(context.getResources().getString(R.string.account,item.getInAmount()));
                break;
        }

        // The creation date is formatted as yyyy-MM-dd and compared with today's and yesterday's
        // relative dates, which are worked out again on every bind. Today and yesterday rows show
        // the clock time, and older rows show the week text with a month-day date.
        String day = AppInfo.formatDate(item.getCreateTime(), "yyyy-MM-dd");
        String yesterday = AppInfo.getRelativeDate(-1);
        if (day.equals(AppInfo.getRelativeDate(0))) {
            holder.tvDay.setText("今天");
            holder.tvTime.setText(AppInfo.formatTime(item.getCreateTime()));
        } else {
            if (day.equals(yesterday)) {
                holder.tvDay.setText("昨天");
                holder.tvTime.setText(AppInfo.formatTime(item.getCreateTime()));
            } else {
                holder.tvDay.setText(item.getWeek());
                holder.tvTime.setText(AppInfo.formatDate(item.getCreateTime(), "MM-dd"));
            }
        }
        // Passing the stored flag restores this item's expanded or collapsed state when a row is
        // reused.
        holder.tvExpandable.setText(item.getReason(),item.isCollapsed());
        // Changes are written back to the item rather than the row. This is why item is final, so
        // the anonymous listener can capture it.
        holder.tvExpandable.setListener(new ExpandableTextView.OnStateChangeListener() {
            @Override
            public void onStateChanged(boolean collapsed) {
                item.setCollapsed(collapsed);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // inflater comes from BaseRecyclerAdapter.
        View view = inflater.inflate(R.layout.item_wallet_child, parent, false);
        return new WalletViewHolder(view);
    }

    /**
     * The fields are not private because the binding class assigns them directly.
     */
    class WalletViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.expandable_text)
        ExpandableTextView tvExpandable;

        public WalletViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
