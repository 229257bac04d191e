/*
 * Draws section headers for a RecyclerView of wallet items, where runs of consecutive items with
 * the same group tag form one section. getItemOffsets reserves a headerHeight gap above the first
 * item and above each item whose non-null tag differs from the tag before it. onDraw paints a band
 * with the tag text into each such gap, and onDrawOver pins the header of the first visible item's
 * group at the top of the list. The items list is indexed by adapter position, so it must stay in
 * step with the adapter's data.
 */
package com.cyratro.order.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.cyratro.order.entity.WalletData;

import java.util.List;

public class WalletGroupDecoration extends RecyclerView.ItemDecoration {

    private static int headerColor = Color.parseColor("#FFF6F6F6");
    private static int textColor = Color.parseColor("#FF666666");
    /**
     * textSize is static, so every instance shares it, and each constructor overwrites it with
     * 16sp converted for its own context.
     */
    private static int textSize;

    private int headerHeight;
    private int textPadding;

    private List<WalletData.PayDetailsData.WalletItem> items;

    private Paint paint;

    private Rect textBounds;

    public WalletGroupDecoration(Context context, List<WalletData.PayDetailsData.WalletItem> items) {
        super();
        this.items = items;
        paint = new Paint();
        textBounds = new Rect();
        // These values convert dp and sp to pixels with the display density; at density 3, for
        // example, headerHeight is 90px and textPadding is 36px.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            // Views that are being removed or laid out can report NO_POSITION (-1); they get no
            // header.
            if (position > RecyclerView.NO_POSITION) {
                if (position == 0) {
                    //首个Item进行Header显示
                    drawGroupHeader(c, left, right, child, params, position);
                } else {
                    // An item starts a new group when its tag is non-null and differs from the
                    // previous item's tag; with tags A, A, B only positions 0 and 2 get a header.
                    // This is the same test used in getItemOffsets, so a header is drawn only
                    // where a gap was reserved.
                    if (items != null && items.get(position).getGroupTag() != null
                            && !items.get(position).getGroupTag().equals(items.get(position - 1).getGroupTag())) {
                        drawGroupHeader(c, left, right, child, params, position);
                    }
                }
            }
        }
    }

    private void drawGroupHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        // A first item without a tag keeps its gap but gets no header.
        if (items.get(position).getGroupTag() == null) {
            return;
        }
        paint.setColor(headerColor);
        // The band runs from headerHeight above the child's top-margin edge down to that edge,
        // which is exactly the gap reserved in getItemOffsets.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);
        paint.setColor(textColor);
        paint.getTextBounds(items.get(position).getGroupTag(), 0, items.get(position).getGroupTag().length(), textBounds);
        // The baseline sits (headerHeight/2 - textHeight/2) above the band's bottom: with a 90px
        // band and 36px text height, that is 45 - 18 = 27px up, which centres the text vertically.
        c.drawText(items.get(position).getGroupTag(), child.getPaddingLeft() + textPadding,
                child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // The cast requires a LinearLayoutManager or a subclass of it; any other layout manager
        // throws ClassCastException here.
        int position = layoutManager.findFirstVisibleItemPosition();
        // No visible item, so there is no group to draw
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String groupTag = items.get(position).getGroupTag();
        // An item without a tag belongs to no group, so no header is pinned
        if (groupTag == null) {
            return;
        }
        View child = parent.findViewHolderForLayoutPosition(position).itemView;
        // Draw a header for a given child
        paint.setColor(headerColor);
        // Drawn in onDrawOver, so the band covers the scrolled content beneath it; its height
        // matches the in-list headers.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(groupTag, 0, groupTag.length(), textBounds);

        // Uses the same vertical centring as drawGroupHeader, measured from the pinned band's
        // bottom at paddingTop + headerHeight.
        c.drawText(groupTag, child.getPaddingLeft() + textPadding,
                parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position, the same value onDraw uses, so reserved gaps and drawn headers
        // line up.
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // For NO_POSITION, outRect keeps whatever the base call set.
        if (position > RecyclerView.NO_POSITION) {
            //判断View是当前组的第一个Item
            if (position == 0) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                if (items != null && items.get(position).getGroupTag() != null
                        && !items.get(position).getGroupTag().equals(items.get(position - 1).getGroupTag())) {
                    outRect.set(0, headerHeight, 0, 0);
                } else {
                    // Items that continue the current group, or that have a null tag, get no extra
                    // space.
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

}
