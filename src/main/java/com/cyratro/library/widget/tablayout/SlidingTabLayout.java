/*
 * Shows one tab per ViewPager page in a scrollable row and keeps it in step with the pager.
 * setViewPager builds the tabs and listens to the pager. onPageScrolled stores the page and offset
 * used by onDraw to slide the indicator between tabs. updateTabs colors the selected tab and
 * centers it by scrolling. Tab clicks go through setCurrentTab, which moves the pager and updates
 * the same state.
 */
package com.cyratro.library.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyratro.library.util.DisplayUtil;

/**
 * 跟随 ViewPager 的标签栏：标签文字取自 getPageTitle，点击标签翻到对应页，
 * 翻页时指示线跟着移动、选中标签变色并滚入可见区域
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED_COLOR = Color.rgb(0xFF, 0x42, 0x4E);
    private static final int NORMAL_COLOR = Color.rgb(0x66, 0x66, 0x66);

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private ViewPager viewPager;
    /**
     * The page the indicator starts from; pageOffset is the fraction of the way to the next tab.
     */
    private int currentTab;
    private float pageOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tab row is stretched to at least the viewport width, and each tab has weight 1, so
        // short tab lists share the width evenly.
        setFillViewport(true);
        // This is needed for onDraw to run, since onDraw draws the indicator.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = DisplayUtil.dp2px(context, 2);
    }

    /**
     * The pager must already have an adapter; the page count and titles are read once, here.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabsContainer.removeAllViews();
        int padding = DisplayUtil.dp2px(getContext(), 10);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentTab(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the visible pair, so the indicator is drawn
                // starting from it.
                currentTab = position;
                pageOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        currentTab = viewPager.getCurrentItem();
        updateTabs(currentTab);
    }

    public void setCurrentTab(int position) {
        viewPager.setCurrentItem(position);
        // The state is set right away. The pager's own scroll callbacks then update currentTab and
        // pageOffset as the page moves.
        currentTab = position;
        pageOffset = 0;
        updateTabs(position);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == selected ? SELECTED_COLOR : NORMAL_COLOR);
        }
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // Centers the tab. With tab left 600, tab width 200 and view width 1000, this scrolls
            // to 200; negative targets are clamped to 0 by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        // There is no tab at this index before setViewPager or when the adapter is empty, so
        // nothing is drawn.
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && pageOffset > 0) {
            // Interpolates toward the next tab. With tabs at 0–200 and 200–400 and an offset of
            // 0.25, the indicator runs from 50 to 250.
            left += (next.getLeft() - left) * pageOffset;
            right += (next.getRight() - right) * pageOffset;
        }
        // A 2dp bar along the bottom edge in the scrolled content's coordinates, so it moves with
        // the tabs.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
