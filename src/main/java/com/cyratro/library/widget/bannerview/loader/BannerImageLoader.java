/*
 * Loads a banner image by URL through the library's ImageLoader, using a placeholder resource that
 * is fixed when the loader is constructed.
 */
package com.cyratro.library.widget.bannerview.loader;

import android.widget.ImageView;

import com.cyratro.library.util.ImageLoader;

/**
 * 轮播图的图片加载：加载中和地址为空时显示占位图
 */
public class BannerImageLoader {
    private final int placeholder;

    public BannerImageLoader(int placeholder) {
        this.placeholder = placeholder;
    }

    public void displayImage(String url, ImageView imageView) {
        ImageLoader.load(url, imageView, placeholder);
    }
}
