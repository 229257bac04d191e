/*
 * Shows brand names as grid cells, capped at fifteen unless the adapter was built to show all, and
 * highlights the one brand equal to the selected name. setSelectedBrand stores that name and asks
 * the grid to redraw. getView then styles each cell by comparing its text with the stored name.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;

public class BrandGridAdapter extends BaseListAdapter<String> {

    boolean showAll;
    Context context;
    String selectedBrand;

    public BrandGridAdapter(Context context, boolean showAll) {
        super(context);
        this.context = context;
        this.showAll = showAll;
    }

    public void setSelectedBrand(String selectedBrand) {
        this.selectedBrand = selectedBrand;
        notifyDataSetChanged();
    }

    // Shows at most 15 brands unless all are requested
    @Override
    public int getCount() {
        // With 20 brands and showAll false, the count stays 15; with 8 brands, the base count is
        // used instead.
        int count = 15;
        if (showAll) {
            // A null list counts as zero only on the showAll path.
            count = getItems() != null ? getItems().size() : 0;
        } else if (getItems().size() <= 15) {
            count = super.getCount();
        }
        return count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_brand, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item = getItem(position);
        holder.tvBrandTitle.setText(item);
        // Both branches set the background and the text color, so a recycled cell from the
        // highlighted brand is reset. A null selectedBrand matches no cell.
        if (item.equals(selectedBrand)) {
            holder.tvBrandTitle.setBackgroundResource(R.drawable.bg_button_edge_radius);
            holder.tvBrandTitle.setTextColor(context.getResources().getColor(R.color.foreground));
        } else {
            holder.tvBrandTitle.setBackgroundResource(R.drawable.bg_button_edge_radius_gray_little);
            holder.tvBrandTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_brand_title)
        TextView tvBrandTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
