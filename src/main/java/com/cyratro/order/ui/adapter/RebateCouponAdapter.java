/*
 * Renders rebate coupon rows from CouponData, using the same item layout as CouponAdapter and
 * caching the views in a holder kept in the view tag. Coupon type 0 is drawn in red and other
 * types in blue. In both cases the amount shown is the rebate, passed through a price format
 * resource, rather than the coupon's value. There is no used state here, so rows always keep their
 * type colors.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.CouponData;

public class RebateCouponAdapter extends BaseListAdapter<CouponData> {
    private Context context;

    public RebateCouponAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RebateCouponViewHolder holder;
        if (convertView == null) {
            // Only a new row is inflated and given a holder. A recycled row gets its holder back
            // from the tag, so the lookups run once per inflated row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            holder = new RebateCouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RebateCouponViewHolder) convertView.getTag();
        }
        CouponData couponData = getItem(position);
        // Both branches set the color, amount, label and badge, so a recycled row never shows the
        // other type's styling.
        if (couponData.getCoupon_type() == 0) {
            holder.moneyView.setTextColor(convertView.getResources().getColor(R.color.light_red));
            // The rebate is formatted through price_float_format. Its formatting, such as decimal
            // places, comes from that resource.
            holder.moneyView.setText(convertView.getResources().getString(R.string.price_float_format, couponData.getRebate()));
            holder.typeView.setTextColor(convertView.getResources().getColor(R.color.light_red));
            holder.typeView.setText("优惠券");
            holder.typeRightView.setText("惠");
            holder.typeRightView.setBackgroundResource(R.drawable.bg_red_coner);
        } else {
            holder.moneyView.setTextColor(convertView.getResources().getColor(R.color.light_blue));
            holder.moneyView.setText(convertView.getResources().getString(R.string.price_float_format, couponData.getRebate()));
            holder.typeView.setTextColor(convertView.getResources().getColor(R.color.light_blue));
            // The cast drops the fraction of the value. Example: a value of 9.5 gives a label
            // starting with 9.
            holder.typeView.setText((int) couponData.getValue() + "折抵值券");
            holder.typeRightView.setText("折");
            holder.typeRightView.setBackgroundResource(R.drawable.bg_blue_coner);
        }
        // max_type 0 states the threshold in yuan, and any other value states it as an item count.
        if (couponData.getMax_type() == 0) {
            holder.useMoneyView.setText("订单满" + couponData.getMax_num() + "元可使用");
        } else {
            holder.useMoneyView.setText("订单满" + couponData.getMax_num() + "件可使用");
        }
        // substring(0, 10) needs both time strings to hold at least 10 characters. A shorter
        // string throws. Without both times the line is empty.
        if (couponData.getStart_time() != null && couponData.getEnd_time() != null) {
            holder.timeView.setText("有效期：" + couponData.getStart_time().substring(0, 10) + "~" + couponData.getEnd_time().substring(0, 10));
        } else {
            holder.timeView.setText("");
        }
        // The coupon name is shown for both types.
        holder.useTypeView.setText(couponData.getCoupon_name());
        return convertView;
    }

    /**
     * Caches the row views looked up once per inflated row. It does not look up the second amount
     * view that the shared layout also holds, so that view keeps whatever the layout gives it.
     */
    class RebateCouponViewHolder {
        TextView moneyView;
        TextView typeView;
        TextView timeView;
        TextView useMoneyView;
        TextView useTypeView;
        TextView typeRightView;
        ImageView usedIcon;
        FrameLayout couponFrame;

        RebateCouponViewHolder(View view) {
            moneyView = view.findViewById(R.id.tv_money);
            typeView = view.findViewById(R.id.tv_type);
            timeView = view.findViewById(R.id.tv_time);
            useMoneyView = view.findViewById(R.id.tv_use_money);
            useTypeView = view.findViewById(R.id.tv_use_type);
            typeRightView = view.findViewById(R.id.tv_type_right);
            usedIcon = view.findViewById(R.id.iv_used);
            couponFrame = view.findViewById(R.id.fl_coupon);
        }
    }
}
