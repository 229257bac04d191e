/*
 * Lists a product's spec options as tag views. Each row shows the spec text and the unit name, and
 * its frame is marked selected from the item's own flag. Rows reuse a static view holder that is
 * stored in the view tag.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.order.R;
import com.cyratro.order.base.BaseListAdapter;
import com.cyratro.order.entity.ProductData;

public class TagUnitAdapter extends BaseListAdapter<ProductData.GuigesBean> {
    public TagUnitAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagUnitViewHolder holder;
        if (convertView == null) {
            // getInflater and context come from BaseListAdapter. A new row is inflated once and
            // keeps its holder in the tag for reuse.
            convertView = getInflater(context).inflate(R.layout.layout_tagflow_unit, parent, false);
            holder = new TagUnitViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TagUnitViewHolder) convertView.getTag();
        }
        ProductData.GuigesBean guigesBean = getItem(position);
        // The selected state is set in both cases, so a recycled row never carries over the
        // previous item's selection.
        if (guigesBean.isSelected()) {
            holder.tagFrame.setSelected(true);
        } else {
            holder.tagFrame.setSelected(false);
        }
        // The spec text goes to unitGuideView and the unit name goes to unitNameView.
        holder.unitGuideView.setText(guigesBean.getGuige());
        holder.unitNameView.setText(guigesBean.getUnit_name());
        return convertView;
    }

    /**
     * Being static, the holder keeps no reference to the adapter. The views are looked up only in
     * its constructor.
     */
    static class TagUnitViewHolder {
        LinearLayout tagFrame;
        LinearLayout unitFrame;
        TextView unitNameView;
        TextView unitGuideView;

        public TagUnitViewHolder(View view) {
            tagFrame = view.findViewById(R.id.ll_tag_frame);
            unitFrame = view.findViewById(R.id.ll_unit_frame);
            unitNameView = view.findViewById(R.id.tv_unit_name);
            unitGuideView = view.findViewById(R.id.tv_unit_guide);
        }
    }
}
