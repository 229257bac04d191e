/*
 * Lays out children like words in a paragraph: left to right, starting a new line when the next
 * child would not fit. Children come from a ListAdapter, and every data change rebuilds them in
 * reload(), which hands the old views back as convertView for reuse. onMeasure and onLayout walk
 * the children with the same wrapping rule, so the measured height matches the positions set
 * later. Every child needs MarginLayoutParams, which the generate methods supply.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 流式标签布局：标签由 Adapter 提供，从左到右排列、放不下时换行；数据变化时重建标签，点击标签回调其位置
 */
public class TagFlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onItemClick(View view, int position);
    }

    private ListAdapter adapter;
    private OnTagClickListener listener;
    /**
     * Both a change and an invalidation of the adapter's data lead to a full rebuild of the tags.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the previous adapter so its data changes stop rebuilding this layout.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        reload();
    }

    public void setOnItemClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    private void reload() {
        // Saves the current children before removing them, so each one can be passed to getView as
        // the convertView for the same position.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A copy is captured for each item so every click reports its own position; the
            // listener field is read at click time, so it can be set after the tags exist.
            final int position = i;
            View child = adapter.getView(i, i < old.length ? old[i] : null, this);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            addView(child);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available to each line; the running width of a line is compared against this to
        // decide when to wrap.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Measured against this layout's own specs with no space marked as used, so a single
            // tag can take up to the whole width.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Wraps only if the line already holds a tag, so a tag wider than maxWidth gets a line
            // of its own; with maxWidth 300 and tags 120, 120, 100, the third would reach 340 and
            // starts line two.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += w;
            lineHeight = Math.max(lineHeight, h);
            // Tracks the widest line, which becomes the requested width when the spec is not
            // EXACTLY.
            width = Math.max(width, lineWidth);
        }
        // Adds the last line's height here, because earlier line heights were only added when a
        // line broke.
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's local coordinates, inside the padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Uses the same wrap rule as onMeasure, so lines break where the measured height
            // assumed they would.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // Margins shift the view within its slot, while w and h, which include the margins,
            // advance the cursor and the line height.
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                    x + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * All three generate methods return MarginLayoutParams because onMeasure and onLayout cast
     * every child's params to that type.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
