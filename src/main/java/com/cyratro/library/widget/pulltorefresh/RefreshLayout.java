/*
 * Wraps one scrollable child and moves it with the header above it and the footer below it by one
 * shared translation, offset. dispatchTouchEvent sees every touch first. Once the target can
 * scroll no further in the drag direction, it takes over the gesture and moves offset. On release
 * it either starts a refresh or load, or animates back to 0. The state field keeps refresh, load
 * and drag from overlapping. The caller must end a refresh or load with finishRefresh or
 * finishLoadMore before another can start.
 */
package com.cyratro.library.widget.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.pulltorefresh.header.HotpotHeaderView;

/**
 * 下拉刷新、上拉加载更多。包住一个可滚动的子控件：它滚到顶后继续下拉露出下拉头，拉过头部高度松手即刷新；
 * 滚到底后继续上拉露出加载圈，拉过其高度松手即加载更多（setAutoLoadMore(true) 时滚到底就自动加载）。
 * 下拉头由 setDefaultHeader 给出的类名反射创建
 */
public class RefreshLayout extends ViewGroup {
    /**
     * While the state is not IDLE, no new drag starts, and autoRefresh and auto load-more do
     * nothing.
     */
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    /**
     * This is static, so a change affects only layouts constructed afterwards.
     */
    private static String defaultHeader = HotpotHeaderView.class.getName();

    private final View header;
    private final View footer;
    private final int touchSlop;
    private View content;
    private View target;
    private SimpleRefreshListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean autoLoadMore;
    private boolean hasMoreData = true;
    private int state = IDLE;
    /** 内容的下移距离：正数露出下拉头，负数露出加载圈 */
    private float offset;
    private float downY, startY;
    /** 当前拖动方向：1 下拉，-1 上拉，0 未拖动 */
    private int dragDirection;
    private ValueAnimator animator;

    /**
     * Runs on any scroll in the window's view tree. It needs the target able to scroll up but not
     * down, so content too short to scroll never loads automatically.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (autoLoadMore && state == IDLE && canLoadMore()
                    && target.canScrollVertically(-1) && !target.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    /**
     * 设置以后创建的 RefreshLayout 所用下拉头的类名（须是实现 RefreshHeader 的 View，有 public (Context) 构造方法）
     */
    public static void setDefaultHeader(String className) {
        defaultHeader = className;
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        try {
            // The cast is inside the try, so a class that is not a View fails here as
            // IllegalStateException too.
            header = (View) Class.forName(defaultHeader).getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("无法创建下拉头 " + defaultHeader, e);
        }
        // The header and footer are added in the constructor, before the views from XML, so they
        // are always the first two children.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer = new MaterialProgressBar(context);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(context, 50)));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                // With several XML children the last one wins. With none, content stays null and
                // onMeasure will fail, so exactly one child is expected.
                content = child;
            }
        }
        target = content;
    }

    public void setOnRefreshListener(SimpleRefreshListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadMore(boolean enableLoadMore) {
        this.enableLoadMore = enableLoadMore;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * false 时不再加载更多，直到重新设为 true
     */
    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    /**
     * 设置用来判断能否继续滚动的控件（默认是内容控件本身）
     */
    public void setTargetView(View target) {
        this.target = target;
    }

    /**
     * 显示刷新状态并回调 onRefresh
     */
    public void autoRefresh() {
        if (state == IDLE) {
            startRefresh();
        }
    }

    public void finishRefresh() {
        if (state == REFRESHING) {
            // The state is reset before the return animation, so setOffset reports falling onPull
            // fractions down to 0 while the header hides.
            state = IDLE;
            ((RefreshHeader) header).onFinish();
            animateTo(0);
        }
    }

    public void finishLoadMore() {
        if (state == LOADING) {
            state = IDLE;
            animateTo(0);
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && hasMoreData;
    }

    private void startRefresh() {
        // The state is set before animating, so the animation to the header height produces no
        // onPull calls.
        state = REFRESHING;
        ((RefreshHeader) header).onRefreshing();
        // Before the first measure this height is 0; onLayout then snaps the offset to the real
        // height.
        animateTo(header.getMeasuredHeight());
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = LOADING;
        // A negative offset slides the content up and shows the footer; its height is fixed by the
        // LayoutParams set in the constructor.
        animateTo(-footer.getMeasuredHeight());
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        content.setTranslationY(offset);
        header.setTranslationY(offset);
        footer.setTranslationY(offset);
        // onPull is reported only while idle and pulling down, and a zero height is skipped to
        // avoid dividing by it. With a 300px header, offset 150 gives 0.5 and offset 300 gives
        // 1.0.
        if (state == IDLE && offset >= 0 && header.getMeasuredHeight() > 0) {
            ((RefreshHeader) header).onPull(offset / header.getMeasuredHeight());
        }
    }

    private void animateTo(float to) {
        // Any earlier animation is cancelled first so that two animators do not both drive
        // setOffset.
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current offset, so it continues smoothly from wherever a
        // drag or earlier animation stopped.
        animator = ValueAnimator.ofFloat(offset, to).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once per gesture, and only when idle; during a refresh
                // or load, touches pass straight to the children.
                if (dragDirection == 0 && state == IDLE) {
                    float dy = y - downY;
                    if (dy > touchSlop && enableRefresh && !target.canScrollVertically(-1)) {
                        dragDirection = 1;
                    } else if (dy < -touchSlop && canLoadMore() && !target.canScrollVertically(1)) {
                        dragDirection = -1;
                    }
                    if (dragDirection != 0) {
                        // The drag baseline is reset to this point so the offset starts at 0
                        // rather than jumping by the slop distance.
                        startY = y;
                        // 手势从此归本控件，子控件收到取消
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (dragDirection != 0) {
                    // 阻尼：内容只移动手指距离的一半
                    float distance = (y - startY) / 2;
                    // Reversing past the start stops at 0, so a pull down can never show the
                    // footer. For example, a 400px pull gives an offset of 200.
                    setOffset(dragDirection > 0 ? Math.max(0, distance) : Math.min(0, distance));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    int direction = dragDirection;
                    dragDirection = 0;
                    // With a 300px header, releasing at offset 320 refreshes and releasing at 250
                    // bounces back.
                    if (direction > 0 && offset >= header.getMeasuredHeight()) {
                        startRefresh();
                    } else if (direction < 0 && -offset >= footer.getMeasuredHeight()) {
                        startLoadMore();
                    } else {
                        animateTo(0);
                    }
                    // While this layout owns the gesture, the up or cancel event is consumed and
                    // never reaches the children.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The header and footer are measured with the parent's specs, and their measured heights
        // are the trigger thresholds.
        measureChild(header, widthMeasureSpec, heightMeasureSpec);
        measureChild(footer, widthMeasureSpec, heightMeasureSpec);
        // The content is forced to fill this view exactly, minus padding.
        content.measure(MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // 下拉头在顶边之上、加载圈在底边之下，随内容一起平移进来
        header.layout(0, -header.getMeasuredHeight(), width, 0);
        footer.layout(0, height, width, height + footer.getMeasuredHeight());
        content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(),
                getPaddingTop() + content.getMeasuredHeight());
        // 布局前调用的 autoRefresh 还不知道头部高度，这里补上
        if (state == REFRESHING && offset == 0 && (animator == null || !animator.isRunning())) {
            setOffset(header.getMeasuredHeight());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The scroll watcher is registered only while attached, and onDetachedFromWindow removes
        // it again.
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) {
            // Stops a running animation so it no longer moves views that have been detached.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
