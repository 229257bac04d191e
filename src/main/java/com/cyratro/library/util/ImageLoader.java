/*
 * Loads a URL into an ImageView through Glide, with the request tied to the view's context
 * lifecycle, optionally using one drawable for both the loading and the error state.
 */
package com.cyratro.library.util;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载（Glide）
 */
public class ImageLoader {

    /**
     * 加载网络图片，加载中和失败（含空地址）时显示占位图
     */
    public static void load(String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * 加载网络图片，不带占位图
     */
    public static void loadImage(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
