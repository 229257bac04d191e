/*
 * A ScrollView whose banner, at the top of its content, moves at half the scroll speed, stretches
 * when the user pulls down at the top, and springs back on release. onMeasure finds the banner
 * once, so it must run before any scroll or touch reaches the banner. onTouchEvent sets
 * isOverscrolling and the drag distance; onScrollChanged reads the flag to pin the content at the
 * top, and the release animation starts from that distance. Horizontal drags are not intercepted,
 * leaving them to child views.
 */
package com.cyratro.library.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.widget.bannerview.BannerView;

/**
 *
 * 定义了一个可响应滑动事件的滑动控件
 * @see ScrollView
 */
@SuppressWarnings("unused")
public class StickyScrollView extends ScrollView {
    // ScrollView滑动的监听器
    public interface ScrollChangedListener {
        /**
         * 当ScrollView不能滚动的时候，这个方法将不会被执行
         */
        void onScrollChanged(StickyScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * Offset from the last scroll change; onTouchEvent starts stretching only while it is zero or
     * less.
     */
    private int lastScrollY = 0;
    private ScrollChangedListener scrollListener;

    private ViewGroup banner;
    private ObjectAnimator bannerAnimator;
    /**
     * Base banner height from DisplayUtil; stretching adds to it and the release animation
     * restores it.
     */
    private int bannerHeight;


    public StickyScrollView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 首次测量时取出banner并设置其初始高度
        if(!isInitialized){
            // The casts need the content to be a LinearLayout whose first child is a
            // RelativeLayout whose first child is a BannerView; any other layout throws
            // ClassCastException.
            contentLayout = (LinearLayout) getChildAt(0);
            headerLayout = (RelativeLayout) contentLayout.getChildAt(0);
            banner = (BannerView) headerLayout.getChildAt(0);
            banner.getLayoutParams().height = bannerHeight;
            isInitialized = true;
        }
    }

    private boolean isInitialized;
    private LinearLayout contentLayout;
    private RelativeLayout headerLayout;


    private int screenHeight;

    public void setOnScrollChangedListener(ScrollChangedListener scrollListener) {
        this.scrollListener = scrollListener;
    }


    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Minimum sideways travel before a drag counts as horizontal in onInterceptTouchEvent.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOverScrollMode(OVER_SCROLL_NEVER);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenHeight = outMetrics.heightPixels;

        bannerHeight = DisplayUtil.getBannerHeight(context);

    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        lastScrollY = t;
        // Integer halving gives the parallax: at t = 100 the banner shifts down 50, so it leaves
        // the screen at half speed; skipped while stretching.
        if(t <= bannerHeight && t >= 0 && !isOverscrolling){
            banner.setTranslationY(t/2);
        }

        // During a stretch the content stays at the top, so the drag resizes the banner instead of
        // scrolling.
        if(isOverscrolling){
            scrollTo(0,0);
        }
    }

    public boolean isAtBottom() {
        // Maximum scroll is child height minus view height, e.g. 2000 - 800 = 1200; only an exact
        // match counts as the bottom.
        return this.getScrollY() == getChildAt(0).getMeasuredHeight() - getMeasuredHeight();
    }

    // 这个方法间接的判断了内容是否过短到不能出发滑动，就不用做多余的判断是否是ScrollView的滑动事件了
    public boolean isContentShorterThanView() {
        return getChildAt(0).getMeasuredHeight() <= getMeasuredHeight();
    }

    /**
     * 横向拖动时不拦截，交给子控件处理
     * */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Once a gesture is marked horizontal, every later MOVE returns false without measuring
        // again, until the next DOWN, UP or CANCEL resets the flag.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                isHorizontalDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalDragging) {
                    return false;
                }
                float xDiff = Math.abs(downX - x);
                float yDiff = Math.abs(downY - y);
                // Example with slop 24: moving 30 px sideways and 10 px down hands the gesture to
                // the child; 20 px sideways does not.
                if (xDiff > yDiff && xDiff > touchSlop) {
                    isHorizontalDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDragging = false;
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    private float downX;
    private float downY;
    private boolean isHorizontalDragging;
    private float touchSlop;




    /**
     * Finger position at the first MOVE seen at the top; deltaY is the downward distance from it.
     */
    private float startY = 0;
    private float deltaY = 0;
    private boolean isStartYRecorded;




    private boolean isOverscrolling;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch(ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            case MotionEvent.ACTION_MOVE:
                if(lastScrollY <= 0){
                    if (!isStartYRecorded) {
                        startY = ev.getY();
                        isStartYRecorded = true;
                    }
                    deltaY = ev.getY() - startY;
                    if (deltaY > 0) {
                        isOverscrolling = true;
                        // The cast applies to -deltaY before the integer math: deltaY 90 gives -90
                        // / 3 * 2 = -60, so the banner grows by two thirds of the drag.
                        setT((int) -deltaY / 3 * 2);
                    }
                }


                break;

            // 处理抬起或取消事件
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isOverscrolling) {
                    animateBannerBack();
                    isOverscrolling = false;
                }
                isStartYRecorded = false; // 重置起始Y坐标记录
                break;
        }

        return super.onTouchEvent(ev);
    }


    // 属性动画"t"也会调用此方法；下拉时拉伸banner高度
    public void setT(int height){
        // ObjectAnimator finds this method through the property name "t", so the name must stay
        // setT. Only zero or negative values change the height: -60 gives bannerHeight+60, and the
        // animation's final 0 restores bannerHeight.
        scrollTo(0,0);
        if(height <= 0) {
            banner.getLayoutParams().height = bannerHeight - height;
            // Changing the layout params alone does not re-measure the banner; requestLayout
            // schedules the new height.
            banner.requestLayout();
        }
    }

    /**
     * 以动画将banner高度恢复原状
     * */
    private void animateBannerBack() {

        // 动画未在运行时才启动
        if (bannerAnimator == null || !bannerAnimator.isRunning()) {
            // Animates setT from the last stretch value, rebuilt from deltaY, down to 0 over 150
            // ms; a release while an animation is still running starts nothing new.
            bannerAnimator = ObjectAnimator.ofInt(
                this,
                "t",
                (int) -deltaY / 3 * 2,
                0
            );
            bannerAnimator.setDuration(150);
            bannerAnimator.start();
        }
    }


}
