/*
 * Fills one list row per refund line item, reusing rows through a holder kept in each view's tag.
 * Each row shows the product name, the spec text, the quantity as an absolute value and a small
 * image. A separator line shows between rows but not after the last one. The applied line and the
 * status block are always hidden.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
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

public class ApplyRefundAdapter extends BaseListAdapter<RefundData.OrdRetrunDetailBean> {


    public ApplyRefundAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh row is inflated and its holder stored as the tag only when no recycled view is
        // passed in; a recycled view returns the holder stored earlier.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_refund_goods, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // These are hidden on every bind, so a recycled row never shows them.
        holder.lineApplied.setVisibility(View.GONE);
        holder.rlStatus.setVisibility(View.GONE);
        // With 3 items, positions 0 and 1 keep the separator and position 2 hides it.
        if (position == getCount() - 1) {
            holder.lineApply.setVisibility(View.GONE);
        } else {
            holder.lineApply.setVisibility(View.VISIBLE);
        }
        RefundData.OrdRetrunDetailBean productData = getItem(position);
        if (productData != null) {
            holder.tvProduct.setText(productData.getProduct_name());
            holder.tvGuige.setText(context.getString(R.string.cart_unit_label, productData.getGuige()));
            // Math.abs shows a stored quantity of -2 as 2.
            holder.tvNum.setText(context.getString(R.string.refund_num, Math.abs(productData.getNum())));

            // The "!app-s" suffix is appended to the stored URL as it is, and ic_place_holder is
            // the fallback image passed to the loader.
            ImageLoader.load(productData.getUrl() + "!app-s", holder.ivProduct, R.mipmap.ic_place_holder);
        }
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
        @BindView(R.id.rl_status)
        RelativeLayout rlStatus;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
