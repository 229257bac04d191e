/*
 * Lists refund records; each row shows the order id and a nested RefundItemAdapter for the
 * record's goods lines. getView builds a fresh item adapter on every bind, keyed on the record's
 * order id and order status. For SEND, PENDING and RETURN the detail lines pass through unchanged.
 * For any other status, each line is expanded into one entry per return detail, plus a remainder
 * entry for any quantity not covered by those returns.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.cyratro.library.widget.ScrollListView;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.RefundData;
import com.cyratro.order.entity.RefundData.OrdRetrunDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RefundListAdapter extends BaseListAdapter<RefundData> {
    private Context context;

    public RefundListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_refund, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RefundData data = getItem(position);
        if (data != null) {
            holder.tvOrderId.setText(context.getString(R.string.refund_order_id, data.getOrder_id()));
            // A new adapter per bind means a recycled row never shows the previous record's lines;
            // the status passed here becomes refundType inside RefundItemAdapter.
            RefundItemAdapter adapter = new RefundItemAdapter(context, data.getOrder_id(), data.getOrder_status());
            holder.lvItemRefund.setAdapter(adapter);
            List<OrdRetrunDetailBean> listdetailBeen = data.getOrdRetrunDetail();
            if ("SEND".equals(data.getOrder_status()) || "PENDING".equals(data.getOrder_status()) || "RETURN".equals(data.getOrder_status())) {//申请售后或返回退款记录，数据和列表一致
                adapter.setItems(listdetailBeen);
            } else {//申请退货记录
                List<OrdRetrunDetailBean> returnBeen = new ArrayList<OrdRetrunDetailBean>();
                for (OrdRetrunDetailBean bean : listdetailBeen) {
                    // Starts at the line's total quantity and is reduced by each return's
                    // quantity; e.g. num 5 with returns of 2 and 1 leaves 2 for the remainder
                    // entry.
                    int orderNum = bean.getNum();//包括审核完成产品数量
                    for (OrdRetrunDetailBean.OrdPRDetailBean detailBean : bean.getOrdPRDetail()) {
                        // Each return becomes its own entry, carrying the parent's image, spec and
                        // name but the return's quantity, serial number and status.
                        OrdRetrunDetailBean detail = new OrdRetrunDetailBean();
                        detail.setUrl(bean.getUrl());
                        detail.setGuige(bean.getGuige());
                        detail.setNum(detailBean.getReturn_num());
                        detail.setProduct_name(bean.getProduct_name());
                        detail.setSerial_no(detailBean.getSerial_no());
                        detail.setStatus(detailBean.getReturn_staus());
                        returnBeen.add(detail);
                        orderNum = orderNum - detailBean.getReturn_num();
                    }
                    // Nothing is added when the returns cover the whole quantity, or exceed it and
                    // drive orderNum negative.
                    if (orderNum > 0) {
                        // The remainder goes in as a copy, so the source bean keeps its num for
                        // the next bind.
                        OrdRetrunDetailBean rest = JSON.parseObject(bean.toString(), OrdRetrunDetailBean.class);
                        rest.setNum(orderNum);
                        returnBeen.add(rest);
                    }
                }
                adapter.setItems(returnBeen);
            }
        }

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.tv_order_id)
        TextView tvOrderId;
        @BindView(R.id.lv_item_refund)
        ScrollListView lvItemRefund;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
