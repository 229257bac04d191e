/*
 * Bridges the nine-grid image loading interface to Glide: each call loads the URL into the
 * ImageView using Glide's defaults.
 */
package com.cyratro.library.widget.ninegridview;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 用 Glide 加载九宫格的图片
 */
public class GlideImageLoader implements NineGridView.ImageLoader {

    @Override
    public void displayNineGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
