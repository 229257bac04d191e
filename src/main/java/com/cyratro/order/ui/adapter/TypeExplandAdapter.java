/*
 * Feeds an expandable list with categories as groups and their leaf entries as children. setItems
 * replaces the category list and setSelectedCode marks one leaf, and both redraw the list.
 * getChildView compares each leaf's code with the selected one to show a check mark and highlight
 * colour. Unless showAll was set at construction, only the first ten categories appear, while
 * every shown group lists all its leaves. Ids are plain positions and are declared unstable.
 */
package com.cyratro.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.order.R;
import com.cyratro.order.entity.TypeAndBrandData;

import java.util.List;

/**
 * 品类适配器
 */
public class TypeExplandAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater inflater;
    boolean showAll;// 显示全部
    String selectedCode;// 当前选中id
    /**
     * Null until setItems is called. The count and lookup methods treat null as an empty list.
     */
    List<TypeAndBrandData.TypsBean> items;

    public TypeExplandAdapter(Context context, boolean showAll) {
        this.context = context;
        this.showAll = showAll;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Matching uses the leaf code's equals, so a null selection marks no child.
     */
    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
        notifyDataSetChanged();
    }

    public void setItems(List<TypeAndBrandData.TypsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // Example: with 25 categories and showAll false, 10 groups show. With 7 categories, all 7
        // show. With no list, none show.
        if (showAll) {
            return items == null ? 0 : items.size();
        } else {
            return items == null ? 0 : items.size() > 10 ? 10 : items.size();
        }

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null list, a null category, or a missing or empty leaf list each give zero children.
        if (items != null) {
            TypeAndBrandData.TypsBean bean = items.get(groupPosition);
            if (bean != null) {
                List<TypeAndBrandData.TypsBean.LeafsBean> leafs = bean.getLeafs();
                return leafs != null && leafs.size() > 0 ? leafs.size() : 0;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items == null ? null : items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (items != null) {
            TypeAndBrandData.TypsBean bean = items.get(groupPosition);
            if (bean != null) {
                List<TypeAndBrandData.TypsBean.LeafsBean> leafs = bean.getLeafs();
                return leafs != null && leafs.size() > 0 ? leafs.get(childPosition) : null;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * A child id is only its index within its group, so the same id repeats across groups.
     * hasStableIds below reports false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new row is inflated and tagged with its holder, while a recycled row returns the
        // holder it was built with.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_type_group, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // The first group hides its top line, so no divider appears above the list's first row.
        if (groupPosition == 0) {
            holder.viewTopLine.setVisibility(View.GONE);
        } else {
            holder.viewTopLine.setVisibility(View.VISIBLE);
        }

        // The arrow follows the expanded state passed in by the list: up when open, down when
        // closed.
        if (isExpanded) {
            holder.ivGroupRight.setImageResource(R.mipmap.ic_group_up);
        } else {
            holder.ivGroupRight.setImageResource(R.mipmap.ic_group_down);
        }
        TypeAndBrandData.TypsBean typeBean = (TypeAndBrandData.TypsBean) getGroup(groupPosition);
        holder.tvGroupTitle.setText(typeBean.getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_type_child, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The last child of a group hides its bottom line. With 4 leaves, child 3 has no line
        // while children 0 to 2 keep theirs.
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.viewBottomLine.setVisibility(View.GONE);
        } else {
            holder.viewBottomLine.setVisibility(View.VISIBLE);
        }

        TypeAndBrandData.TypsBean.LeafsBean child = (TypeAndBrandData.TypsBean.LeafsBean) getChild(groupPosition, childPosition);
        // Because equals is called on the leaf code, a null selectedCode never matches.
        if (child.getCode().equals(selectedCode)) {
            holder.ivChildRight.setVisibility(View.VISIBLE);
            holder.tvChildTitle.setTextColor(context.getResources().getColor(R.color.foreground));
        } else {
            holder.ivChildRight.setVisibility(View.GONE);
            holder.tvChildTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tvChildTitle.setText(child.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every leaf row can be selected, whatever its group or position.
        return true;
    }

    /**
     * Group row views, bound once per inflated row and reused through the view tag.
     */
    static class GroupViewHolder {
        @BindView(R.id.tv_group_title)
        TextView tvGroupTitle;
        @BindView(R.id.iv_group_right)
        ImageView ivGroupRight;
        @BindView(R.id.view_top_line)
        View viewTopLine;

        public GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Child row views, held in the row's tag and bound once at inflation.
     */
    static class ChildViewHolder {
        @BindView(R.id.tv_child_title)
        TextView tvChildTitle;
        @BindView(R.id.iv_child_right)
        ImageView ivChildRight;
        @BindView(R.id.view_bottom_line)
        View viewBottomLine;

        public ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
