/*
 * Wraps one content view so it can be dragged down past its top or up past its bottom, with a
 * header or footer strip growing in the gap. On first attach it adds top and bottom FrameLayout
 * containers of zero height. onInterceptTouchEvent records the down point and claims a mostly
 * vertical drag once the content can no longer scroll that way, setting pullDirection.
 * onTouchEvent then turns the drag from startY into a translation of the content and a matching
 * container height. On release it calls the listener when the offset reaches triggerDistance, then
 * animates back to zero and shrinks the container alongside.
 */
package com.cyratro.library.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyratro.library.util.DisplayUtil;

public class NewPullLayout extends FrameLayout {
    protected FrameLayout headerLayout;
    private FrameLayout footerLayout;

    private View headerView,footerView;

    /**
     * 当竖直方向Y轴滑动大于此距离的时候，Header完成拉伸的轨迹，可以使用户拉更多位移。数值比较大时感觉拉伸范围更广
     */
    protected float headerHeight;

    /**
     * Drag range for the footer, used like headerHeight: the drag is clamped to twice this value,
     * and the footer offset never exceeds it.
     */
    private float footerHeight;
    /**
     * 手指放开时候的加载全部显示需要的用户滑动距离
     */
    private float triggerDistance;

    /**
     * The down point is recorded in onInterceptTouchEvent, and onTouchEvent measures the drag from
     * startY.
     */
    private float startX;
    private float startY;
    private View contentView;
    private DecelerateInterpolator interpolator;
    /**
     * Which side is being pulled. It is set when a drag is intercepted, and read by onTouchEvent
     * and by the release animation's update listener.
     */
    private int pullDirection = PULL_DIRECTION_TOP;
    private static final int PULL_DIRECTION_TOP = 1;
    private static final int PULL_DIRECTION_BOTTOM = 2;

    public NewPullLayout(Context context) {
        this(context, null);
    }

    public NewPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    private void initViews() {

        headerHeight = DisplayUtil.dp2px(getContext(), 160);
        footerHeight = DisplayUtil.dp2px(getContext(), 60);
        triggerDistance = DisplayUtil.dp2px(getContext(), 60);
        // Sizes are set even in the layout editor, but the interpolator is created only at run
        // time; it is first used in onTouchEvent.
        if (isInEditMode())
            return;

        interpolator = new DecelerateInterpolator(10);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (headerLayout == null) {
            // Runs only on the first attach, before the two containers are added, so only the
            // content child is counted; later attaches skip this block because headerLayout is
            // already set.
            if (getChildCount() > 1) {
                throw new RuntimeException("Only one childView is supported. 只能拥有一个子控件哦。");
            }
            headerLayout = new FrameLayout(getContext());
            // Zero height keeps the container hidden until a pull sets its height.
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.gravity = Gravity.TOP;
            headerLayout.setLayoutParams(params);
            addView(headerLayout);

            // set default headerView
            if (headerView == null) {
                LinearLayout header = new LinearLayout(getContext());
                header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 50)));
                // Skipped when setHeaderView was called before attach, since that method stores
                // headerView at once.
                setHeaderView(header);
            }
        }
        if (footerLayout == null) {
            footerLayout = new FrameLayout(getContext());
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
            params.gravity = Gravity.BOTTOM;
            footerLayout.setLayoutParams(params);
            addView(footerLayout);

            // set default footerView
            if (footerView == null) {
                LinearLayout footer = new LinearLayout(getContext());
                footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 50)));
                setBottomView(footer);
            }
        }
        // The containers are appended after the existing child, so index 0 is still the child
        // declared before attach.
        contentView = getChildAt(0);
        if (contentView != null) {
            contentView.animate().setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * 外部通过此方法设置Header视图，放入隐式添加的Header容器中。
     */

    public void setHeaderView(final View view) {

        if (view != null) {
            // The swap is posted, so headerLayout is read when the runnable runs rather than when
            // this is called; headerView itself is set immediately.
            this.post(new Runnable() {
                @Override
                public void run() {
                    headerLayout.removeAllViewsInLayout();
                    headerLayout.addView(view);
                }
            });
            headerView = view;
        }
    }
    /**
     * Same as setHeaderView, but for the footer container.
     */
    public void setBottomView(final View view){
        if (view != null) {
            this.post(new Runnable() {
                @Override
                public void run() {
                    footerLayout.removeAllViewsInLayout();
                    footerLayout.addView(view);
                }
            });
            footerView = view;
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                float endY = ev.getY();
                float endX = ev.getX();
                float distanceX = endX - startX;
                float distanceY = endY - startY;

                // 如果X轴位移大于Y轴位移，则不拦截，交给父类处理。
                if (Math.abs(distanceX) <= Math.abs(distanceY)) {

                    if (distanceY > 0 && !canScrollUp(contentView)) {

                        // 手指向下拉，且内容已到顶部
                        pullDirection = PULL_DIRECTION_TOP;

                        return true;
                    } else if (distanceY < 0 && !canScrollDown(contentView)) {

                        // 手指向上拉，且内容已到底部
                        pullDirection = PULL_DIRECTION_BOTTOM;

                        return true;
                    }
                }
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:

                float distanceY = ev.getY() - startY;
                if (pullDirection == PULL_DIRECTION_TOP) {

                    // Example with headerHeight 480 px: a 300 px drag gives progress 300/480/2 =
                    // 0.3125, and DecelerateInterpolator(10) computes 1-(1-0.3125)^20 ≈ 0.9994, so
                    // offsetY ≈ 150 px. The content moves about half the finger distance, and at
                    // the 960 px clamp the offset equals headerHeight.
                    distanceY = Math.max(0, Math.min(headerHeight * 2, distanceY));
                    if (contentView != null) {
                        float progress = distanceY / headerHeight / 2;

                        float offsetY = distanceY * interpolator.getInterpolation(progress) / 2;
                        contentView.setTranslationY(offsetY);
                        headerLayout.getLayoutParams().height = (int) offsetY;
                        headerLayout.requestLayout();
                    }

                } else if (pullDirection == PULL_DIRECTION_BOTTOM) {
                    // An upward drag gives a negative distanceY, so its magnitude is clamped. The
                    // offset is negated to move the content up, while the footer gets the positive
                    // height.
                    distanceY = Math.max(0, Math.min(footerHeight * 2, Math.abs(distanceY)));
                    if (contentView != null) {
                        float progress = distanceY / footerHeight / 2;
                        float offsetY = -distanceY * interpolator.getInterpolation(progress) / 2;
                        contentView.setTranslationY(offsetY);
                        footerLayout.getLayoutParams().height = (int) -offsetY;
                        footerLayout.requestLayout();
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                if (contentView != null) {
                    if (pullDirection == PULL_DIRECTION_TOP) {
                        // The top offset can reach headerHeight (160 dp), well above the 60 dp
                        // trigger.
                        if (contentView.getTranslationY() >= triggerDistance && pullListener != null) {
                            pullListener.onTopRelease();
                        }
                        smoothScrollTo(0);
                    } else if (pullDirection == PULL_DIRECTION_BOTTOM) {
                        // With footerHeight and triggerDistance both 60 dp, the bottom offset
                        // reaches the trigger only when the drag hits the full 120 dp clamp, where
                        // progress is 1 and the offset equals footerHeight exactly.
                        if (Math.abs(contentView.getTranslationY()) >= triggerDistance && pullListener != null) {
                            pullListener.onBottomRelease();
                        }
                        smoothScrollTo(0);
                    }
                }

                return true;

            default:
        }
        // Any other action, including ACTION_DOWN, goes to FrameLayout's default handling.
        return super.onTouchEvent(ev);
    }


    /**
     * Returns true when the view can still scroll toward its top (direction -1); a null view
     * counts as at the top. Below API 14 a positive scrollY also counts.
     */
    public static boolean canScrollUp(View view) {
        if (view == null)
            return false;

        if (Build.VERSION.SDK_INT < 14) {
            if (ViewCompat.canScrollVertically(view, -1) || view.getScrollY() > 0)
                return true;
            else
                return false;
        } else {
            return ViewCompat.canScrollVertically(view, -1);
        }
    }

    /**
     * Mirror of canScrollUp for direction 1, toward the bottom; below API 14 a negative scrollY
     * also counts.
     */
    public static boolean canScrollDown(View view) {
        if (Build.VERSION.SDK_INT < 14) {
            if (ViewCompat.canScrollVertically(view, 1) || view.getScrollY() < 0)
                return true;
            else
                return false;
        } else {
            return ViewCompat.canScrollVertically(view, 1);
        }
    }

    private void smoothScrollTo(float destHeight) {
        animateTo(destHeight, 300);
    }
    private void animateTo(float height, long duration) {
        // Animates translationY from its current value to the target. The update listener copies
        // the absolute offset into the container for the current pullDirection, so the header or
        // footer shrinks in step with the content.
        ObjectAnimator offsetAnim = ObjectAnimator.ofFloat(contentView, "translationY", new float[]{this.contentView.getTranslationY(), height});
        offsetAnim.setDuration(duration);
        offsetAnim.setInterpolator(new DecelerateInterpolator());
        offsetAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int offset = Math.abs((int) contentView.getTranslationY());
                if (pullDirection == PULL_DIRECTION_TOP) {
                    headerLayout.getLayoutParams().height = offset;
                    headerLayout.requestLayout();
                } else if (pullDirection == PULL_DIRECTION_BOTTOM) {
                    footerLayout.getLayoutParams().height = offset;
                    footerLayout.requestLayout();
                }

            }
        });
        offsetAnim.start();
    }


    /**
     * May stay null; both release callbacks check for that before calling it.
     */
    private OnPullListener pullListener;

    public void setOnPullListener(OnPullListener listener) {
        this.pullListener = listener;
    }

    /**
     * Callbacks fired on release when the pull offset reached triggerDistance, before the content
     * animates back.
     */
    public interface OnPullListener {
        void onTopRelease();
        void onBottomRelease();
    }
}
