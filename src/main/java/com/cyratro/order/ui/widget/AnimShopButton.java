/*
 * Builds three text views in code, in the order minus, count, plus, and routes all their clicks
 * through one onClick. Plus and minus step count by one inside minCount and maxCount and report
 * the new value. Minus at the lower bound reports a failed reduce, and a click on the count
 * reports its current value. setCount changes the display without calling the listener, so
 * listener events come only from clicks, and the listener must be set before the first click.
 */
package com.cyratro.order.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 加减数量按钮 "−  数量  +"：在最小值与最大值之间增减，每次改变回调 OnCountChangeListener
 */
public class AnimShopButton extends LinearLayout implements View.OnClickListener {

    private TextView minusView;
    private TextView countView;
    private TextView plusView;

    /**
     * Starts at 1, equal to minCount, so a first click on minus reports onReduceFailed instead of
     * changing the count.
     */
    private int count = 1;
    private int minCount = 1;
    private int maxCount = Integer.MAX_VALUE;
    private OnCountChangeListener listener;

    public AnimShopButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        minusView = addText("−");
        countView = addText(String.valueOf(count));
        plusView = addText("+");
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        // Converts 10 dp to pixels. At a density of 3 this gives 30 px; fractional results are
        // truncated by the int cast.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(16);
        view.setText(text);
        view.setOnClickListener(this);
        addView(view);
        return view;
    }

    /**
     * 设置数量，不回调监听
     */
    public void setCount(int count) {
        // No clamping against minCount or maxCount. For example, count 0 with minCount 1 stays 0:
        // minus then calls onReduceFailed, and plus steps it to 1.
        this.count = count;
        countView.setText(String.valueOf(count));
    }

    /**
     * 同 setCount(int)，本控件不做动画
     */
    public void setCount(int count, boolean anim) {
        setCount(count);
    }

    /**
     * Changing either bound leaves the current count as it is.
     */
    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // When disabled, all three views are ignored and no listener event fires.
        if (!isEnabled()) {
            return;
        }
        if (v == plusView) {
            // 已到最大值时不增加
            if (count < maxCount) {
                // setCount runs first, so the listener receives the updated count. With count 4
                // and maxCount 5, plus yields 5; a further plus does nothing and reports nothing.
                setCount(count + 1);
                listener.onCountChanged(count);
            }
        } else if (v == minusView) {
            // Unlike plus at the maximum, minus at the minimum still calls the listener, through
            // onReduceFailed with the unchanged count.
            if (count > minCount) {
                setCount(count - 1);
                listener.onCountChanged(count);
            } else {
                listener.onReduceFailed(count);
            }
        } else {
            listener.onCountClick(count);
        }
    }

    public interface OnCountChangeListener {
        /**
         * 点击 + 或 − 后数量已改变
         */
        void onCountChanged(int count);

        /**
         * 已是最小数量时点击 −
         */
        void onReduceFailed(int count);

        /**
         * 点击数量
         */
        void onCountClick(int count);
    }
}
