/*
 * Converts dp to pixels, reads the screen width from display metrics, and renders a View into a
 * bitmap.
 */
package com.cyratro.library.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 尺寸、屏幕工具
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest, e.g. 3 dp at density 1.5 gives 4.5 +
        // 0.5 = 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 轮播图高度：与屏幕同宽的正方形
     */
    public static int getBannerHeight(Context context) {
        return getScreenWidth(context);
    }

    /**
     * 把 View 当前的样子画成 Bitmap
     */
    public static Bitmap getViewBitmap(View view) {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
