/*
 * Shows a list of picked images as square cells, three per row, with an add cell after the last
 * image while fewer than 9 are held. dataList is the only state, and rebuild() always regenerates
 * every child from it. addData and the delete button change the list and then rebuild. onMeasure
 * sizes the cells, and onLayout places each child by its index. Clicks go to the listener: the add
 * cell reports how many more images fit, and each image cell reports its current index.
 */
package com.cyratro.library.widget.ninegridview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.DisplayUtil;

import java.util.ArrayList;

/**
 * 九宫格选图：每行 3 个正方形格子，依次显示已选图片（可点击、可删除），未满 9 张时最后一格为添加格
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void displayNineGridImage(Context context, String url, ImageView imageView);
    }

    public interface onItemClickListener {
        /**
         * @param number  还能添加的张数
         * @param maxSize 最多张数
         */
        void onNineGirdAddMoreClick(int number, int maxSize);

        void onNineGirdItemClick(int position, NineImageData imageData, NineGirdImageContainer container);

        /**
         * 图片已从本控件的列表中删除后回调
         */
        void onNineGirdItemDeleted(int position, NineImageData imageData, NineGirdImageContainer container);
    }

    /**
     * The number of cells per row, used by both the width split in onMeasure and the row and
     * column maths in onLayout.
     */
    private static final int COLUMNS = 3;
    private static final int MAX_SIZE = 9;
    private final int spacing;
    /**
     * The images in display order; the order of the child views always follows it.
     */
    private final ArrayList<NineImageData> dataList = new ArrayList<>();
    /**
     * A single add cell, created once and re-added by each rebuild while the list has room.
     */
    private final TextView addView;
    private ImageLoader imageLoader;
    private onItemClickListener listener;

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = DisplayUtil.dp2px(context, 4);
        addView = new TextView(context);
        addView.setText("+");
        addView.setTextSize(32);
        addView.setTextColor(Color.GRAY);
        addView.setGravity(Gravity.CENTER);
        addView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        addView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the remaining room; for example, with 4 images held this reports (5,
                    // 9).
                    listener.onNineGirdAddMoreClick(MAX_SIZE - dataList.size(), MAX_SIZE);
                }
            }
        });
        // The list is still empty here, so this adds only the add cell and never reaches
        // imageLoader.
        rebuild();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy; changes made through it skip the 9-image cap and appear
     * only at the next rebuild.
     */
    public ArrayList<NineImageData> getDataList() {
        return dataList;
    }

    /**
     * 添加一张图片（已满时忽略）；refresh 为 true 时立即刷新格子
     */
    public void addData(NineImageData data, boolean refresh) {
        // Once 9 images are held, further data is dropped without notice, but a refresh still
        // happens if one was asked for.
        if (dataList.size() < MAX_SIZE) {
            dataList.add(data);
        }
        // Passing false lets a caller add several images and rebuild only once, by passing true on
        // the last one.
        if (refresh) {
            rebuild();
        }
    }

    /**
     * Removes every child and recreates the cells, so old containers and their listeners are
     * dropped each time.
     */
    private void rebuild() {
        removeAllViews();
        for (final NineImageData data : dataList) {
            final NineGirdImageContainer container = new NineGirdImageContainer(getContext());
            // imageLoader is used with no null check, so setImageLoader must be called before any
            // data is shown.
            imageLoader.displayNineGridImage(getContext(), data.getUrl(), container.getImageView());
            container.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The index is looked up at click time. NineImageData does not override
                        // equals, so indexOf matches by identity.
                        listener.onNineGirdItemClick(dataList.indexOf(data), data, container);
                    }
                }
            });
            container.getDeleteView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken before the removal, so the callback receives the index
                    // the image had when the button was pressed.
                    int position = dataList.indexOf(data);
                    dataList.remove(position);
                    // The grid is rebuilt before the listener runs, so the callback sees the
                    // updated list, and the container it gets is already detached.
                    rebuild();
                    if (listener != null) {
                        listener.onNineGirdItemDeleted(position, data, container);
                    }
                }
            });
            addView(container);
        }
        // With 9 images there is no add cell, so the grid holds exactly 3 full rows.
        if (dataList.size() < MAX_SIZE) {
            addView(addView);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The same square size is used for every cell. For example, width 330, no padding and
        // spacing 12 give (330 − 24) / 3 = 102.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // This rounds up to whole rows, counting the add cell: 5 children give (5 + 2) / 3 = 2
        // rows, so the height is 2·102 + 12 = 216 plus padding.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows * cell + Math.max(0, rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child was measured with the same exact spec, so any child's width gives the
            // cell size.
            int cell = child.getMeasuredWidth();
            // The column is i % 3 and the row is i / 3; for child 4 with cell 102 and spacing 12,
            // left = top = 114.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
