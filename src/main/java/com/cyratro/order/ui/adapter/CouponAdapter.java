/*
 * Renders coupon rows for a list, one CouponData per row, and reuses each row's view holder
 * through the view tag. Coupon type 0 shows a small currency sign and a large value in red. Any
 * other type shows a large whole-number value and a small discount mark in blue. The spend
 * threshold, the validity dates and the coupon name follow. When the adapter is built with a
 * non-empty tag, every row is then greyed and shows the used icon.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.CouponData;

public class CouponAdapter extends BaseListAdapter<CouponData> {
    private Context context;
    /**
     * A non-empty value marks every row as used, since it is checked the same way for each
     * position. Null or an empty string leaves the rows in their type colors.
     */
    private String usedTag = "";

    public CouponAdapter(Context context, String tag) {
        super(context);
        this.context = context;
        this.usedTag = tag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder;
        // Only a new row is inflated and given a holder. A recycled row brings its holder back
        // through getTag, so the findViewById lookups run once per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false);
            holder = new CouponViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        CouponData couponData = getItem(position);
        // Both branches set the same colors, sizes and texts on the same views, so a recycled row
        // never keeps the look of the other coupon type. Type 0 keeps the sign small and the
        // amount large, and other types swap the two sizes.
        if (couponData.getCoupon_type() == 0) {
            holder.moneyView.setTextColor(convertView.getResources().getColor(R.color.light_red));
            holder.moreMoneyView.setTextColor(convertView.getResources().getColor(R.color.light_red));
            holder.moneyView.setTextSize(13);
            holder.moreMoneyView.setTextSize(24);
            holder.moneyView.setText("¥");
            // Concatenating with "" prints the value as it is, so any fraction stays visible here.
            holder.moreMoneyView.setText(couponData.getValue() + "");
            holder.typeView.setTextColor(convertView.getResources().getColor(R.color.light_red));
            holder.typeView.setText(context.getString(R.string.coupon));
            holder.typeRightView.setText("惠");
            holder.typeRightView.setBackgroundResource(R.drawable.bg_red_coner);
        } else {
            holder.moneyView.setTextColor(convertView.getResources().getColor(R.color.light_blue));
            holder.moreMoneyView.setTextColor(convertView.getResources().getColor(R.color.light_blue));
            holder.moneyView.setTextSize(24);
            holder.moreMoneyView.setTextSize(13);
            // The cast drops the fraction before display, so a value of 8.5 shows as 8 followed by
            // the discount mark.
            holder.moneyView.setText((int) couponData.getValue() + "");
            holder.moreMoneyView.setText("折");
            holder.typeView.setTextColor(convertView.getResources().getColor(R.color.light_blue));
            holder.typeView.setText("打折券");
            holder.typeRightView.setText("折");
            holder.typeRightView.setBackgroundResource(R.drawable.bg_blue_coner);
        }
        // max_type 0 gives the threshold in yuan, and any other value gives it as an item count.
        // Example: max_num 100 reads as an order of 100 yuan or an order of 100 items.
        if (couponData.getMax_type() == 0) {
            holder.useMoneyView.setText("订单满" + couponData.getMax_num() + "元可使用");
        } else {
            holder.useMoneyView.setText("订单满" + couponData.getMax_num() + "件可使用");
        }
        // substring(0, 10) needs both time strings to hold at least 10 characters. A shorter
        // string throws StringIndexOutOfBoundsException. Without both times the line is empty.
        if (couponData.getStart_time() != null && couponData.getEnd_time() != null) {
            holder.timeView.setText(context.getString(R.string.use_time, couponData.getStart_time().substring(0, 10), couponData.getEnd_time().substring(0, 10)));
        } else {
            holder.timeView.setText("");
        }
        // The coupon name goes into useTypeView whatever the type.
        holder.useTypeView.setText(couponData.getCoupon_name());

        // This runs after the type colors are set, so its grey overrides them for every text view
        // and for the corner badge background.
        if (!TextUtils.isEmpty(usedTag)) {
            holder.moneyView.setTextColor(convertView.getResources().getColor(R.color.hint_gray));
            holder.moreMoneyView.setTextColor(convertView.getResources().getColor(R.color.hint_gray));
            holder.typeView.setTextColor(convertView.getResources().getColor(R.color.hint_gray));
            holder.useMoneyView.setTextColor(convertView.getResources().getColor(R.color.hint_gray));
            holder.useTypeView.setTextColor(convertView.getResources().getColor(R.color.hint_gray));
            holder.timeView.setTextColor(convertView.getResources().getColor(R.color.hint_gray));
            holder.typeRightView.setBackgroundResource(R.drawable.bg_gray_coner);
            holder.usedIcon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated. moneyView and
     * moreMoneyView carry the two halves of the amount, and which one holds the number depends on
     * the coupon type.
     */
    class CouponViewHolder {
        TextView moneyView;
        TextView moreMoneyView;
        TextView typeView;
        TextView timeView;
        TextView useMoneyView;
        TextView useTypeView;
        TextView typeRightView;
        ImageView usedIcon;
        FrameLayout couponFrame;

        CouponViewHolder(View view) {
            moneyView = view.findViewById(R.id.tv_money);
            moreMoneyView = view.findViewById(R.id.tv_more_money);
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
