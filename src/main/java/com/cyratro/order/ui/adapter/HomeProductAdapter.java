/*
 * Renders products in a two-column home grid, each with an image, name, unit label, price and an
 * add-to-cart icon. getView fills a recycled or new row and hides the divider for items in the
 * last row. It also wires the cart icon to report its product to the listener set through
 * setCartClickListener.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.widget.click.DebouncedClickListener;
import com.cyratro.library.widget.TouchImageView;
import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.ProductData;

public class HomeProductAdapter extends BaseListAdapter<ProductData> {

    /**
     * Receives cart taps. It must be set before any icon is tapped, because the click handler
     * calls it without a null check.
     */
    CartClickListener cartClickListener;

    public HomeProductAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // New rows are inflated and tagged with their holder; recycled rows reuse the holder
        // already in the tag.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_home_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProductData product = getItem(position);
        // Only the first main picture is shown, with the "!app-m" suffix. A null or empty list
        // shows the placeholder.
        if (product.getMainpics() != null && product.getMainpics().size() > 0) {
            ImageLoader.load(product.getMainpics().get(0).getUrl() + "!app-m", holder.ivProduct, R.mipmap.ic_home_place);
        } else {
            ImageLoader.load("", holder.ivProduct, R.mipmap.ic_home_place);
        }
        // The label combines the default spec name with the number of specs. With a null spec
        // list, the unit text is left as it was.
        if (product.getGuiges() != null) {
            holder.tvUnit.setText(context.getString(R.string.unit_count_label, product.getDefaultGuige_name(), product.getGuiges().size()));
        }
        holder.tvProductName.setText(product.getName());
        // The price text is the product_price resource formatted with getDefaultPrice().
        holder.tvPrice.setText(this.context.getString(R.string.product_price, product.getDefaultPrice()));
        // Hide the divider for items in the last row of the two-column grid
        if (position + 2 - getCount() % 2 >= getCount()) {
            // The last row holds two items for an even count and one for an odd count: with 4
            // items positions 2 and 3 pass (2 + 2 - 0 >= 4), with 5 items only position 4.
            holder.viewItemDivide.setVisibility(View.GONE);
        } else {
            holder.viewItemDivide.setVisibility(View.VISIBLE);
        }

        // A new listener is attached on each bind and captures this position's product, so a
        // recycled row reports the item it shows now, not the one it showed before.
        holder.ivAddCart.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View view) {
                cartClickListener.onCartClick(product);
            }
        });
        return convertView;
    }

    public void setCartClickListener(CartClickListener cartClickListener) {
        this.cartClickListener = cartClickListener;
    }

    class ViewHolder {
        @BindView(R.id.iv_product)
        TouchImageView ivProduct;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_add_cart)
        ImageView ivAddCart;
        @BindView(R.id.view_item_divide)
        View viewItemDivide;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Callback through which the grid hands the tapped product to its owner.
     */
    public interface CartClickListener {
        void onCartClick(ProductData product);
    }
}
