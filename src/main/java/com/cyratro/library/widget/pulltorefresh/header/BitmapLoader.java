/*
 * Turns resource ids into Bitmaps for the pull-to-refresh header. Bitmap resources are decoded
 * directly, and any other Drawable is drawn onto a new bitmap.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.cyratro.library.util.DisplayUtil;

/**
 * 下拉头用到的位图
 */
public class BitmapLoader {

    public static Bitmap loadBitmap(int resId, Context context) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * 把任意 Drawable（图片、shape、矢量图）画成位图；没有固有尺寸的按 10dp 见方
     */
    public static Bitmap loadDrawableBitmap(int resId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        int fallback = DisplayUtil.dp2px(context, 10);
        // Shapes and colors report an intrinsic size of -1 or 0, and this falls back to 10dp for
        // each side.
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        // ARGB_8888 keeps the drawable's transparency.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The bounds are set to the bitmap's size so the drawable fills the bitmap exactly.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
