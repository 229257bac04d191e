/*
 * Shows a list of messages, each tied to one order through its info text, and decorates every row
 * from a separately supplied list of orders. Callers hand in the orders through setOrders, and the
 * base adapter calls bindItem for each row. bindItem finds the order whose id equals the message's
 * info and sets the row's picture and status title from it. onCreateViewHolder inflates the row,
 * and ViewHolder binds its views with ButterKnife. setOrders only stores the list, so rows already
 * on screen keep their old look until they are bound again.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.MessageData;
import com.cyratro.order.entity.OrderInfoData;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends BaseRecyclerAdapter<MessageData> {
    /**
     * Starts empty, so rows bound before setOrders show only the time and the order-number label.
     * setOrders keeps the caller's list object itself, and passing null makes bindItem throw at
     * orders.size().
     */
    List<OrderInfoData> orders = new ArrayList<>();

    public MessageListAdapter(Context context) {
        super(context);
    }

    public void setOrders(List<OrderInfoData> orders) {
        this.orders = orders;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position, final MessageData data) {
        final MessageListAdapter.ViewHolder viewHolder = (MessageListAdapter.ViewHolder) holder;
        viewHolder.tvTime.setText(data.getCreate_time());
        // The same info string is both the visible order number and the key matched against order
        // ids below.
        viewHolder.tvNoticeOrderid.setText("订单号：" + data.getInfo());
        // A recycled row first drops the picture and status of the message it showed before.
        viewHolder.ivBg.setVisibility(View.GONE);
        viewHolder.tvTitle.setText("");
        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.black));
        // Linear scan per row. Every order whose id equals the info is applied, so with duplicate
        // ids the last one wins. With no match, only the time and the order-number label show.
        for (int i = 0; i < orders.size(); i++) {
            // Matching is exact, case-sensitive string equality on the order id.
            if (orders.get(i).getOrder_id().equals(data.getInfo())){
                OrderInfoData orderInfoData=orders.get(i);
                viewHolder.ivBg.setVisibility(View.VISIBLE);
                // Only the first detail's image is shown. An empty detail list shows the
                // placeholder.
                if (orderInfoData.getOrderDetail().size() > 0){
                    ImageLoader.load(orderInfoData.getOrderDetail().get(0).getUrl(),viewHolder.ivBg,R.mipmap.ic_order_place);
                } else {
                    ImageLoader.load("",viewHolder.ivBg,R.mipmap.ic_order_place);
                }

                // The status picks the title text and color. For example, PENDING with a payment
                // type other than DAOFU and is_pay 0 gives "等待付款" in the foreground color, while
                // is_pay 1 gives "等待发货".
                switch (orders.get(i).getStatus()) {
                    case "RUN":
                    case "PENDING":
                    case "SEND":
                    case "LEAVE":
                    case "READY":
                        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.foreground));
                        if ("DAOFU".equals(orders.get(i).getPaymenttype())) {
                            viewHolder.tvTitle.setText("等待发货");
                        } else {
                            // An is_pay other than 0 or 1 leaves the title empty, as reset above,
                            // but still turns it to the foreground color.
                            if (orders.get(i).getIs_pay() == 0) {
                                viewHolder.tvTitle.setText("等待付款");
                            } else if (orders.get(i).getIs_pay() == 1) {
                                viewHolder.tvTitle.setText("等待发货");
                            }
                        }

                        break;
                    // COMPLETE keeps the title's black.
                    case "COMPLETE":
                       viewHolder.tvTitle.setText("已完成");
                        break;
                    case "RETURN":
                        viewHolder.tvTitle.setText("已退货");
                        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.foreground));
                        break;
                    case "WAIT":
                        viewHolder.tvTitle.setText("配送中");
                        viewHolder.tvTitle.setTextColor(context.getResources().getColor(R.color.foreground));
                        break;
                    // An unknown status keeps the empty black title, although the picture was
                    // already made visible.
                    default:

                        break;
                }
            }

        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent without attaching lets the row take its layout params while RecyclerView
        // attaches it itself.
        View view = inflater.inflate(R.layout.item_message, parent, false);
        return new MessageListAdapter.ViewHolder(view);
    }

    /**
     * The fields stay package-private so that the binding class in the same package can assign and
     * clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_notice_orderid)
        TextView tvNoticeOrderid;
        @BindView(R.id.tv_look_detail)
        TextView tvLookDetail;

        public ViewHolder(View view) {
            super(view);
            // Views are looked up once, when the holder is created. Each later bindItem only
            // changes their contents.
            ButterKnife.bind(this, view);
        }
    }
}
