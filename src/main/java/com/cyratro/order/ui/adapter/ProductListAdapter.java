/*
 * Lists the products of one order in a RecyclerView, for display only. onCreateViewHolder inflates
 * item_product_list into a ViewHolder bound by Butter Knife. bindItem writes each
 * OrderProductData's picture, name, spec, unit price and quantity into that holder. No clicks are
 * handled.
 */
package com.cyratro.order.ui.adapter;

import android.annotation.SuppressLint;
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
import com.cyratro.order.entity.OrderProductData;

@SuppressLint("SetTextI18n")
public class ProductListAdapter extends BaseRecyclerAdapter<OrderProductData> {
    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, int position, OrderProductData data) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The suffix is appended to whatever getUrl returns. ic_item_place is the placeholder
        // here, not ic_place_holder as in the other two adapters.
        ImageLoader.load(data.getUrl() + "!app-s", viewHolder.ivProduct, R.mipmap.ic_item_place);
        viewHolder.tvProductName.setText(data.getProduct_name());
        viewHolder.tvProductUnit.setText(context.getString(R.string.cart_unit_label, data.getGuige()));
        viewHolder.tvPrice.setText(context.getString(R.string.product_price, data.getPrice()));
        // Example: getNum() of 3 shows "X 3". Building text by concatenation like this is the kind
        // of setText call that the class-level SetTextI18n suppression covers.
        viewHolder.tvCount.setText("X " + data.getNum());
    }

    /**
     * A non-static inner class whose fields are filled by ButterKnife.bind in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_product_unit)
        TextView tvProductUnit;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
