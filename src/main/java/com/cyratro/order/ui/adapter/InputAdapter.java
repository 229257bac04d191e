/*
 * Shows a list of strings, one per cell, with the text color chosen by position.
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

public class InputAdapter extends BaseListAdapter<String> {

    public InputAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated and tagged with its holder only when no view is offered for
        // reuse.
        if (convertView == null) {
            convertView = getInflater(context).inflate(R.layout.item_edit_number, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String number = getItem(position);
        holder.tvItemNumber.setText(number);
        // Positions 9 and 11 get hint_gray and foreground; every other position is black, also
        // in a cell recycled from 9 or 11. The order of the list decides which entries are styled.
        holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.black));
        // With twelve entries, these checks style the tenth and twelfth cells; with nine or fewer
        // entries, neither check applies.
        if (position == 9) {
            holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.hint_gray));
        }
        if (position == 11) {
            holder.tvItemNumber.setTextColor(context.getResources().getColor(R.color.foreground));
        }
        return convertView;
    }

    /**
     * Static holder for the one text view, filled by ButterKnife.bind through
     * InputAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.tv_item_number)
        TextView tvItemNumber;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
