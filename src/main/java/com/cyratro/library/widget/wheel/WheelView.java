/*
 * Draws a vertical wheel of text rows and turns drags and flings into a new selected row. Drags
 * reach moveBy straight from the GestureDetector, while flings run a Scroller whose frames
 * scrollStep replays through moveBy. moveBy keeps currentItem and the pixel offset in step and
 * fires the change callback. When a drag is released or a fling stops, justify animates the
 * leftover offset to zero and then reports the scroll finished. onDraw paints the rows around
 * currentItem, shifted by offset.
 */
package com.cyratro.library.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.cyratro.library.util.DisplayUtil;

/**
 * 滚轮选择器：上下拖动或快速滑动，停下时对齐到最近的一项；中间一行为选中项，选中项变化和滚动开始、结束时回调
 */
public class WheelView extends View {

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    public interface OnWheelScrollListener {
        void onScrollingStarted(WheelView wheel);

        void onScrollingFinished(WheelView wheel);
    }

    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int itemHeight;
    private final Scroller scroller;
    private final GestureDetector detector;
    private WheelAdapter adapter;
    private OnWheelChangedListener changedListener;
    private OnWheelScrollListener scrollListener;
    private int currentItem;
    /** 选中项相对中间行的偏移（像素），正数为向下 */
    private float offset;
    /**
     * Scroller Y at the previous frame; each frame moves by the difference, so it is reset to 0
     * before every fling or snap.
     */
    private int lastScrollerY;
    /**
     * True from the first drag or fling until justify reports finishing, so the started callback
     * fires only once per gesture.
     */
    private boolean scrolling;
    private boolean justifying;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = DisplayUtil.dp2px(context, 40);
        paint.setTextSize(DisplayUtil.dp2px(context, 16));
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new Scroller(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling or snap, after which scrollStep stops reposting itself;
                // scrolling stays true, so the coming release still snaps.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is the previous position minus the new one, so a finger moving down
                // gives a positive delta.
                moveBy(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollerY = 0;
                justifying = false;
                // Flings from 0 within ±100 rows. At the first or last row moveBy pins offset to
                // 0, so the wheel rests while the Scroller runs out.
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -itemHeight * 100, itemHeight * 100);
                ViewCompat.postOnAnimation(WheelView.this, scrollStep);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        // A negative index becomes 0, and no change callback fires here.
        currentItem = Math.max(0, adapter.getSelectedIndex());
        invalidate();
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = 0;
        changeItem(index);
        invalidate();
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.changedListener = listener;
    }

    public void setOnWheelScrollListener(OnWheelScrollListener listener) {
        this.scrollListener = listener;
    }

    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        if (old != index && changedListener != null) {
            changedListener.onChanged(this, old, index);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            if (scrollListener != null) {
                scrollListener.onScrollingStarted(this);
            }
        }
    }

    /**
     * 移动 delta 像素；越过半行时选中项随之改变，首尾两项不能再越过中间行
     */
    private void moveBy(float delta) {
        if (itemCount() == 0) {
            return;
        }
        offset += delta;
        // With itemHeight 120 and currentItem 5, a drag of +70 gives offset 70, steps round(0.58)
        // = 1 and target 4; offset then becomes 70 − 120 = −50, so row 4 sits 50 px above the
        // middle.
        int steps = Math.round(offset / itemHeight);
        int target = Math.max(0, Math.min(itemCount() - 1, currentItem - steps));
        offset -= (currentItem - target) * itemHeight;
        // Drops any pull past the ends: downward at the first row, upward at the last.
        if ((target == 0 && offset > 0) || (target == itemCount() - 1 && offset < 0)) {
            offset = 0;
        }
        if (target != currentItem) {
            changeItem(target);
        }
        invalidate();
    }

    /**
     * 对齐到选中项，对齐后结束滚动
     */
    private void justify() {
        if (Math.abs(offset) >= 1) {
            lastScrollerY = 0;
            justifying = true;
            // The int cast may leave less than 1 px, which scrollStep sets to 0 when the snap
            // ends.
            scroller.startScroll(0, 0, 0, (int) -offset, 200);
            ViewCompat.postOnAnimation(this, scrollStep);
        } else {
            offset = 0;
            scrolling = false;
            if (scrollListener != null) {
                scrollListener.onScrollingFinished(this);
            }
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = detector.onTouchEvent(event);
        int action = event.getActionMasked();
        // Checked after the detector, so a fling started by this release keeps the Scroller busy
        // and leaves the snap to scrollStep; a plain drag release snaps here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished() && scrolling) {
            justify();
        }
        return handled;
    }

    /**
     * 滚动动画的一帧：按 Scroller 的位置移动，结束后对齐
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // False once the Scroller has been stopped, as by onDown, which ends the chain of
            // frames.
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int y = scroller.getCurrY();
            moveBy(y - lastScrollerY);
            lastScrollerY = y;
            if (scroller.isFinished()) {
                // A finished snap zeroes offset, so the next justify reports finishing; a finished
                // fling goes to justify to start the snap.
                if (justifying) {
                    justifying = false;
                    offset = 0;
                }
                justify();
            } else {
                ViewCompat.postOnAnimation(WheelView.this, this);
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(DisplayUtil.dp2px(getContext(), 100), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        if (adapter == null) {
            return;
        }
        float textOffset = -(paint.descent() + paint.ascent()) / 2;
        // half is 3, so rows currentItem − 3 to currentItem + 3 are tried. The outer pair covers
        // rows sliding in while offset is nonzero, and out-of-range rows are skipped through
        // getItem returning null.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            String text = adapter.getItem(i);
            if (text == null) {
                continue;
            }
            float y = centerY + (i - currentItem) * itemHeight + offset;
            paint.setColor(i == currentItem ? Color.rgb(0x33, 0x33, 0x33) : Color.rgb(0xAA, 0xAA, 0xAA));
            canvas.drawText(text, centerX, y + textOffset, paint);
        }
    }
}
