/*
 * Renders the goods lines of one refund record. It picks the status text, divider and after-sales
 * button to show from the record's refundType and from each line's serial number and status.
 * getView reuses rows through the ViewHolder tag, fills in product info, then branches on
 * refundType. For RETURN, SEND and PENDING, rlStatus appears only under the last row; for other
 * types it appears under every row. Click handlers either post a contact event or open
 * ApplyRefundActivity with the order id, the type, and either all lines or just the tapped one.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundData.OrdRetrunDetailBean;
import com.cyratro.order.ui.activity.ApplyRefundActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class RefundItemAdapter extends BaseListAdapter<OrdRetrunDetailBean> {
    /**
     * Both come from the parent refund record and stay fixed for the adapter's life; refundType
     * drives every branch in getView and is forwarded to ApplyRefundActivity.
     */
    String orderId, refundType;

    public RefundItemAdapter(Context context, String orderId, String refundType) {
        super(context);
        this.orderId = orderId;
        this.refundType = refundType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag; a recycled row brings back that
        // holder along with whatever visibility the earlier item left on its views.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_refund_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrdRetrunDetailBean detail = getItem(position);
        if (detail != null) {
            holder.tvProduct.setText(detail.getProduct_name());
            holder.tvGuige.setText(context.getString(R.string.cart_unit_label, detail.getGuige()));
            // A zero count hides both the count and the status text; otherwise the absolute value
            // is shown, so a num of -2 displays as 2.
            if (detail.getNum() == 0) {
                holder.tvNum.setVisibility(View.GONE);
                holder.tvRefundStatus.setVisibility(View.GONE);
            } else {
                holder.tvNum.setVisibility(View.VISIBLE);
                holder.tvRefundStatus.setVisibility(View.VISIBLE);
                holder.tvNum.setText(context.getString(R.string.refund_num, Math.abs(detail.getNum())));
            }
            ImageLoader.load(detail.getUrl() + "!app-s",
                    holder.ivProduct, R.mipmap.ic_place_holder);
            if ("RETURN".equals(refundType)) {//已经完成
                holder.lineApplied.setVisibility(View.GONE);
                // getCount() == position + 1 selects the last row: with 3 lines only position 2
                // shows the status bar, with the completed text and no after-sales button.
                if (getCount() == position + 1) {
                    holder.rlStatus.setVisibility(View.VISIBLE);
                    holder.tvCustomerService.setVisibility(View.GONE);
                    holder.tvRefundStatus.setText(context.getString(R.string.return_money_complete));
                } else {
                    holder.rlStatus.setVisibility(View.GONE);
                }
            } else if ("SEND".equals(refundType) || "PENDING".equals(refundType)) {//等待通过
                holder.lineApplied.setVisibility(View.GONE);
                if (getCount() == position + 1) {
                    holder.rlStatus.setVisibility(View.VISIBLE);
                } else {
                    holder.rlStatus.setVisibility(View.GONE);
                }
                // A non-empty serial number shows the return_money_ing text in place of the
                // after-sales button; without one the button is shown and the status text hidden.
                if (!TextUtils.isEmpty(detail.getSerial_no())) {
                    holder.tvCustomerService.setVisibility(View.GONE);
                    holder.tvRefundStatus.setVisibility(View.VISIBLE);
                    holder.tvRefundStatus.setText(context.getString(R.string.return_money_ing));

                } else {
                    holder.tvCustomerService.setVisibility(View.VISIBLE);
                    holder.tvRefundStatus.setVisibility(View.GONE);
                }
            } else {//退货中,已完成,已取消
                // Any other refundType shows the status bar on every row and hides lineApply;
                // lineApplied separates rows and is hidden only on the last one.
                holder.lineApply.setVisibility(View.GONE);
                holder.rlStatus.setVisibility(View.VISIBLE);
                if (getCount() == position + 1) {
                    holder.lineApplied.setVisibility(View.GONE);
                } else {
                    holder.lineApplied.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(detail.getSerial_no())) {
                    holder.tvRefundStatus.setVisibility(View.VISIBLE);
                    holder.tvCustomerService.setVisibility(View.GONE);
                    // With a serial number, the line's own status picks the outcome: RETURN shows
                    // return_goods_complete, CANCEL swaps back to the after-sales button, anything
                    // else shows return_goods_ing.
                    if ("RETURN".equals(detail.getStatus())) {
                        holder.tvRefundStatus.setText(context.getString(R.string.return_goods_complete));
                    } else if ("CANCEL".equals(detail.getStatus())) {
                        holder.tvCustomerService.setVisibility(View.VISIBLE);
                        holder.tvRefundStatus.setVisibility(View.GONE);
                    } else {
                        holder.tvRefundStatus.setText(context.getString(R.string.return_goods_ing));
                    }

                } else {
                    holder.tvCustomerService.setVisibility(View.VISIBLE);
                    holder.tvRefundStatus.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are reattached on every bind so a recycled row acts on its current item; the
        // contact tap posts an empty string under the tag event_order_contact for EventBus
        // subscribers.
        holder.tvContactBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post("", "event_order_contact");
            }
        });
        holder.tvCustomerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ApplyRefundActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("extra_refund_orderid", orderId);
                bundle.putString("extra_refund_type", refundType);
                List<RefundData.OrdRetrunDetailBean> list = new ArrayList<>();
                // For SEND and PENDING the whole adapter list goes to the next screen; otherwise
                // only this row's detail is sent, captured as final at bind time.
                if ("SEND".equals(refundType) || "PENDING".equals(refundType)) {//可申请售后全部产品
                    list = getItems();
                } else {
                    list.add(detail);
                }
                bundle.putSerializable("extra_refund_list", (Serializable) list);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_product)
        TextView tvProduct;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.line_apply)
        View lineApply;
        @BindView(R.id.line_applied)
        View lineApplied;
        @BindView(R.id.tv_refund_status)
        TextView tvRefundStatus;
        @BindView(R.id.tv_customer_service)
        TextView tvCustomerService;
        @BindView(R.id.tv_contact_business)
        TextView tvContactBusiness;
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
