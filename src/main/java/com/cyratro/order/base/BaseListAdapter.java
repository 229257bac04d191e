/*
 * Keeps the data list for a ListView or GridView adapter. Subclasses provide getView, while
 * setItems and addItems change the list and call notifyDataSetChanged.
 */
package com.cyratro.order.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView 适配器基类，持有数据列表
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    private final ArrayList<T> items = new ArrayList<>();// 数据，可序列化

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    protected LayoutInflater getInflater(Context context) {
        return LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are added or removed.
        return position;
    }

    public List<T> getItems() {
        // Returns the live list, so edits made through it appear only after notifyDataSetChanged.
        return items;
    }

    /**
     * 替换数据并刷新，null 视为空列表
     */
    public void setItems(List<T> list) {
        items.clear();
        // Clearing first and then delegating gives a single refresh for the whole replacement.
        addItems(list);
    }

    /**
     * 追加数据并刷新
     */
    public void addItems(List<T> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        items.remove(item);
    }
}
