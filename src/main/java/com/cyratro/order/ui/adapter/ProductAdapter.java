/*
 * Shows products in a RecyclerView and reports taps on a row's add icon to one optional listener.
 * onCreateViewHolder inflates item_product into a NumberViewHolder. bindItem fills in the name, a
 * spec summary, the default price and the first main picture, then installs a fresh debounced
 * click listener on the add icon. The listener set with setOnAddClickListener receives the item
 * read from getItems() at the bound position; when none is set, taps do nothing.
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
import com.cyratro.library.widget.click.DebouncedClickListener;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseRecyclerAdapter;
import com.cyratro.order.entity.ProductData;

import java.util.List;

public class ProductAdapter extends BaseRecyclerAdapter<ProductData> {
    /**
     * Null until setOnAddClickListener is called. It is read at tap time, so setting it later also
     * applies to rows that are already bound.
     */
    ProductAdapter.OnAddClickListener listener;

    public ProductAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_product, parent, false);
        return new ProductAdapter.NumberViewHolder(view);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, final int position, final ProductData data) {
        ProductAdapter.NumberViewHolder holder = ((ProductAdapter.NumberViewHolder) viewHolder);
        holder.tvTitle.setText(data.getName());
        // With no spec list, tvGuige is empty.
        if (data.getGuiges() != null) {
            // Example: a product whose default spec name is "500g" and which has four specs
            // formats unit_count_label with "500g" and 4.
            holder.tvGuige.setText(context.getString(R.string.unit_count_label, data.getDefaultGuige_name(), data.getGuiges().size()));
        } else {
            holder.tvGuige.setText("");
        }
        holder.tvPrice.setText(context.getString(R.string.product_price, data.getDefaultPrice()));
        List<ProductData.PicsData> imgList = data.getMainpics();
        // Only the first main picture is used. A null list, an empty list or a null first entry
        // all load an empty URL with the same placeholder.
        if (imgList != null && imgList.size() > 0) {
            ProductData.PicsData img = imgList.get(0);
            if (img != null) {
                // The suffix is appended only when a picture exists, never to the empty URL.
                ImageLoader.load(img.getUrl() + "!app-s", holder.ivProduct, R.mipmap.ic_place_holder);
            } else {
                ImageLoader.load("", holder.ivProduct, R.mipmap.ic_place_holder);
            }
        } else {
            ImageLoader.load("", holder.ivProduct, R.mipmap.ic_place_holder);
        }
        // A new listener replaces the old one on every bind, so a recycled holder does not keep
        // the handler of a previous row.
        holder.ivAdd.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The item is taken from the adapter's list when tapped, not from the data passed
                // to this bind.
                ProductData productData = getItems().get(position);
                if (listener != null) {
                    listener.onAddClick(productData);
                }
            }
        });
    }

    class NumberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_product)
        ImageView ivProduct;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_guige)
        TextView tvGuige;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_add)
        ImageView ivAdd;

        public NumberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnAddClickListener(OnAddClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddClickListener {
        void onAddClick(ProductData data);
    }
}
