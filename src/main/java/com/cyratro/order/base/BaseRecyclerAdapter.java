/*
 * Keeps the data list for a RecyclerView adapter and binds its rows. Each bind sets a click
 * listener on the row's itemView, then passes the holder, position and item to the subclass's
 * bindItem. Subclasses still create the view holders, and setItems and addItems change the list
 * and refresh every row with notifyDataSetChanged.
 */
package com.cyratro.order.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，子类在 bindItem 中绑定条目，条目点击回调 OnItemClickListener
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    private final List<T> items = new ArrayList<>();
    private OnItemClickListener listener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 绑定一个条目
     */
    protected abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener field is read at click time, so one set after binding still gets clicks;
        // the position reported is the one this row was bound with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
        bindItem(holder, position, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        // Returns the live list; edits made through it need a refresh by the caller.
        return items;
    }

    /**
     * 替换数据并刷新
     */
    public void setItems(List<T> list) {
        items.clear();
        addItems(list);
    }

    /**
     * 追加数据并刷新
     */
    public void addItems(List<T> list) {
        // list must be non-null because it goes straight to addAll; setItems has already cleared
        // the old items by then.
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
