/*
 * Fills itself with a ViewPager that shows one ImageView per image URL, and a self-reposting
 * Runnable advances it one page every three seconds. Callers chain setImages and setImageLoader
 * and then call start(), which installs the adapter and begins auto-play. The loader must be set
 * before pages are built, because instantiateItem uses it. A touch-down removes the pending
 * advance and a release schedules it again; detaching from the window removes it.
 */
package com.cyratro.library.widget.bannerview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cyratro.library.widget.bannerview.effect.BannerEffect;
import com.cyratro.library.widget.bannerview.loader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的图片：每 3 秒翻到下一张，到最后一张后回到第一张；手指按住时暂停；点击回调图片位置
 */
public class BannerView extends FrameLayout {

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private static final long INTERVAL = 3000;
    private final ViewPager pager;
    /**
     * The adapter reads this field on each call, so the list given to setImages is the one shown.
     */
    private List<String> images = new ArrayList<>();
    private BannerImageLoader imageLoader;
    private OnBannerClickListener listener;
    /**
     * Touches pause and resume the timer only while this is true.
     */
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // Uses modulo to wrap from the last page back to 0; with zero or one image nothing
            // moves, but the timer keeps rescheduling.
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            }
            // Reposts itself, so a single post keeps the loop running until removeCallbacks.
            postDelayed(this, INTERVAL);
        }
    };

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerView setImages(List<String> images) {
        this.images = images;
        return this;
    }

    /**
     * 唯一的效果是 ViewPager 默认的翻页
     */
    public BannerView setEffect(BannerEffect effect) {
        // The effect argument is ignored.
        return this;
    }

    public BannerView setImageLoader(BannerImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    /**
     * 按设置的图片建立页面并开始轮播
     */
    public BannerView start() {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBannerClick(position);
                        }
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageLoader.displayImage(images.get(position), imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the page's view when the pager discards it.
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Clears any pending advance first, so repeated calls never run two loops at once.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(nextPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播，松开后恢复
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(nextPage);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Restarts the full interval, so the next advance comes three seconds after the
                // finger lifts.
                postDelayed(nextPage, INTERVAL);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending advance so the loop stops posting once the view is detached.
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
