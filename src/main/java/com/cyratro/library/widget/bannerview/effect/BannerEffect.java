package com.cyratro.library.widget.bannerview.effect;

import android.support.v4.view.ViewPager;

/**
 * 轮播图的翻页效果
 */
public enum BannerEffect {
    /**
     * 普通横向滑动
     */
    DEFAULT(null);

    public final ViewPager.PageTransformer transformer;

    BannerEffect(ViewPager.PageTransformer transformer) {
        this.transformer = transformer;
    }
}
