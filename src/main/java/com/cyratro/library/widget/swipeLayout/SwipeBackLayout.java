/*
 * Moves the window's content inside this layout so ViewDragHelper can drag it right from the left
 * edge. Captures start only from edge drags. Settling runs frame by frame through the settle
 * runnable, and the activity finishes once the content reaches the right edge.
 */
package com.cyratro.library.widget.swipeLayout;

import android.app.Activity;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑返回：包住 Activity 的全部内容，从设置的边缘拖动内容，拖过三分之一宽度（或快速划出）后关闭 Activity
 */
public class SwipeBackLayout extends FrameLayout {

    public enum SwipeEdge {
        /**
         * LEFT is the only edge tracked; NONE turns the gesture off by bypassing the drag helper.
         */
        LEFT, NONE
    }

    private final Activity activity;
    private final ViewDragHelper dragHelper;
    private SwipeEdge swipeEdge = SwipeEdge.LEFT;
    private View content;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only left-edge drags are tracked.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setSwipeEdge(SwipeEdge swipeEdge) {
        this.swipeEdge = swipeEdge;
    }

    /**
     * 把窗口 DecorView 的内容移入本控件，再把本控件放回 DecorView
     */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor view's first child is taken as the whole content, so this must run after the
        // content has been set.
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEdge != SwipeEdge.NONE && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeEdge == SwipeEdge.NONE) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Always returns true while enabled, so touches that reach this layout are not passed
        // further up.
        return true;
    }

    /**
     * 松手后滑回或滑出的动画的一帧
     */
    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                // The runnable reposts itself once per animation frame until the helper reports
                // that settling is done.
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Direct touches never capture a view; dragging starts only through onEdgeDragStarted.
            return false;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // The whole content is captured, whichever child was under the finger.
            dragHelper.captureChildView(content, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat horizontal drags over clickable children as
            // drags.
            return getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and the full width, so it can move only right. The
            // vertical position keeps the callback's default.
            return Math.max(0, Math.min(left, getWidth()));
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            // A fast fling to the right, or a drop past a third of the width, closes the screen;
            // with width 1080, a left of 400 is past 360 and closes it.
            boolean close = xvel > dragHelper.getMinVelocity() * 10 || child.getLeft() > getWidth() / 3;
            if (dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, settle);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // When the content is fully off screen the activity finishes with no exit animation.
            // The isFinishing check stops this from repeating on later frames.
            if (left >= getWidth() && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
