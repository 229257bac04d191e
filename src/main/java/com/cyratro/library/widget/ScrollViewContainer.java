/*
 * Stacks two children, each one page tall, and switches between them by scrolling the container's
 * own content by one page height. Every touch passes through dispatchTouchEvent. The container
 * takes over the gesture in two cases: the finger pulls up on the top page while that page is at
 * its bottom or shorter than the view, or it pulls down on the bottom web page while that page is
 * at its top. It then cancels the child's gesture and follows the finger. On release a Scroller
 * animates to the chosen page and any index change is reported. The at-edge flags come from the
 * listeners installed by setTopViewListener and setBottomViewListener, so both must be called
 * before a switch can happen.
 */
package com.cyratro.library.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Scroller;

/**
 * 上下两页的容器：第一个子控件为上页（商品信息），第二个为下页（图文详情网页）。
 * 上页滑到底后继续上拉切到下页，下页在顶部时继续下拉切回上页；两页的滑动监听设置后才能切换
 */
public class ScrollViewContainer extends ViewGroup {

    public interface IndexChangeCallBack {
        void onIndexChanged(int currentIndex);
    }

    private final Scroller scroller;
    private final int touchSlop;
    private IndexChangeCallBack callBack;
    private StickyScrollView topView;
    private ScrollWebView bottomView;
    /**
     * Refreshed on every scroll of the top page and read only when deciding whether a drag may
     * start.
     */
    private boolean topAtBottom;
    /**
     * Starts true because the web page begins at its top before any scroll callback arrives.
     */
    private boolean bottomAtTop = true;
    /**
     * 0 for the top page and 1 for the bottom; at rest the scroll offset is this value times
     * pageHeight().
     */
    private int currentIndex;
    /**
     * downY is the touch-down point and is compared against touchSlop; lastY is the previous move
     * point, used to apply the drag in increments.
     */
    private float downY, lastY;
    /**
     * True while the container, not a child, owns the current gesture; it is reset on every
     * ACTION_DOWN.
     */
    private boolean dragging;

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 窗口延伸到导航栏下（半透明导航栏）时，页面底部让出导航栏的高度
     */
    public void setNavigationBarHeight(Activity activity) {
        boolean under = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0;
        // The bottom padding is replaced, not added to, so it returns to 0 when the flag is off.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), under ? systemBarHeight("navigation_bar_height") : 0);
    }

    /**
     * 窗口延伸到状态栏下（半透明状态栏）时，页面顶部让出状态栏的高度
     */
    public void setStatusBarHeight(Activity activity) {
        boolean under = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        setPadding(getPaddingLeft(), under ? systemBarHeight("status_bar_height") : 0, getPaddingRight(), getPaddingBottom());
    }

    /**
     * Looks up a system dimension by name in the android package; a missing resource gives
     * identifier 0, and then a height of 0.
     */
    private int systemBarHeight(String name) {
        int id = getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void setIndexChangeCallBack(IndexChangeCallBack callBack) {
        this.callBack = callBack;
    }

    public void setTopViewListener(StickyScrollView scrollView) {
        topView = scrollView;
        scrollView.setOnScrollChangedListener(new StickyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(StickyScrollView view, int x, int y, int oldx, int oldy) {
                topAtBottom = view.isAtBottom();
            }
        });
    }

    public void setBottomViewListener(ScrollWebView webView) {
        bottomView = webView;
        webView.setOnScrollChangeListener(new ScrollWebView.ScrollListener() {
            @Override
            public void onScrollBottom(int l, int t, int oldl, int oldt) {
                // This callback counts as being at the top only when the vertical offset t is 0.
                bottomAtTop = t == 0;
            }

            @Override
            public void onScrollTop(int l, int t, int oldl, int oldt) {
                bottomAtTop = true;
            }

            @Override
            public void onScrolling(int l, int t, int oldl, int oldt) {
                bottomAtTop = false;
            }
        });
    }

    /**
     * 停止切页动画，直接停在目标页
     */
    public void stopScroll() {
        // Jumps straight to the animation's end, so the view rests at an exact multiple of
        // pageHeight() rather than partway between pages.
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
            scrollTo(0, scroller.getFinalY());
        }
    }

    /**
     * Each child is measured to exactly this height, so it is also the scroll distance between the
     * two pages.
     */
    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // Every child gets the full inner size as EXACTLY, so each one fills a whole page.
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
        // Re-applies the current page's offset after every layout, so a change in size or padding
        // keeps the same page in view.
        scrollTo(0, currentIndex * pageHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag can start only when both pages are set and no switch animation is
                // running.
                if (!dragging && topView != null && bottomView != null && scroller.isFinished()) {
                    // dy is measured from touch-down, so the slop applies to the whole gesture;
                    // with touchSlop 8, a point 10 px above down gives dy = -10 and qualifies on
                    // the top page.
                    float dy = y - downY;
                    boolean pullUp = currentIndex == 0 && dy < -touchSlop && (topAtBottom || topView.isContentShorterThanView());
                    boolean pullDown = currentIndex == 1 && dy > touchSlop && bottomAtTop;
                    if (pullUp || pullDown) {
                        dragging = true;
                        lastY = y;
                        // The children receive a copy turned into ACTION_CANCEL, so they drop
                        // their own scroll or press handling once the container takes over.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragging) {
                    // Moving the finger up lowers y and raises scrollY; the value is clamped to
                    // [0, pageHeight()] so the drag never overshoots either page.
                    int target = (int) (getScrollY() - (y - lastY));
                    scrollTo(0, Math.max(0, Math.min(pageHeight(), target)));
                    lastY = y;
                    // Returning true without calling super keeps the rest of the moves away from
                    // the children.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // 拖过五分之一页即切换，否则退回原页
                    int moved = Math.abs(getScrollY() - currentIndex * pageHeight());
                    // With pageHeight 1000 on page 0, releasing at scrollY 250 gives moved 250 >
                    // 200, so index becomes 1; releasing at 150 keeps index 0 and animates back.
                    int index = moved > pageHeight() / 5 ? 1 - currentIndex : currentIndex;
                    // Animates the remaining distance over 300 ms; each frame is applied by
                    // scrollStep, posted on the animation timeline.
                    scroller.startScroll(0, getScrollY(), 0, index * pageHeight() - getScrollY(), 300);
                    ViewCompat.postOnAnimation(this, scrollStep);
                    // currentIndex and the callback change at release, before the animation
                    // finishes.
                    if (index != currentIndex) {
                        currentIndex = index;
                        if (callBack != null) {
                            callBack.onIndexChanged(currentIndex);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 切页动画的一帧
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the animation ends or is aborted, which stops
            // the reposting.
            if (scroller.computeScrollOffset()) {
                scrollTo(0, scroller.getCurrY());
                ViewCompat.postOnAnimation(ScrollViewContainer.this, this);
            }
        }
    };
}
