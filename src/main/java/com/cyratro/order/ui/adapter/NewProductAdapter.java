/*
 * Shows products as rows holding a name, a creation time and the first main picture. The base
 * adapter passes each ProductData to bindItem. onCreateViewHolder inflates item_product_new, and
 * ViewHolder binds its three views once with ButterKnife. setProducts only stores the list it is
 * given in the products field.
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
import com.cyratro.order.entity.ProductData;

import java.util.List;

public class NewProductAdapter extends BaseRecyclerAdapter<ProductData> {

    private List<ProductData> products;

    public NewProductAdapter(Context context) {
        super(context);

    }

    public void setProducts(List<ProductData> products) {
        this.products = products;
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final int position, final ProductData data) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Name and time are set on every bind. The first main picture loads when there is one;
        // otherwise the placeholder replaces the recycled row's image.
        viewHolder.tvProductName.setText(data.getName());
        viewHolder.tvNewTime.setText(data.getCreate_time());
        // The null check runs first, so a product with no picture list and one with an empty list
        // both take the placeholder branch instead of throwing.
        if (data.getMainpics() != null && data.getMainpics().size() > 0) {
            // This call passes no placeholder, unlike the fallback branch, which names one
            // explicitly.
            ImageLoader.loadImage(data.getMainpics().get(0).getUrl(), viewHolder.ivProduct);
        } else {
            ImageLoader.load("", viewHolder.ivProduct, R.mipmap.ic_place_holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent for its layout params but left unattached, since
        // RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.item_product_new, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private so that the generated binding class in this package can set
     * and clear them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_new_time)
        TextView tvNewTime;
        @BindView(R.id.iv_product)
        ImageView ivProduct;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
