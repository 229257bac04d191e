package com.cyratro.library.widget.bannerview.effect;

/**
 * 轮播图的翻页效果
 */
public enum BannerEffect {
    /**
     * 普通横向滑动
     */
    DEFAULT
}
