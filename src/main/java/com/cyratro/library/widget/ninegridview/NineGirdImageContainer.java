/*
 * One cell of the nine-grid: a FrameLayout holding a center-cropped image that fills it, plus a
 * small round, translucent black "×" mark in the top-end corner. Both views are built in the
 * constructor and exposed to the package through getters.
 */
package com.cyratro.library.widget.ninegridview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratro.library.util.DisplayUtil;

/**
 * 九宫格的一个格子：铺满的图片，右上角一个删除标记
 */
public class NineGirdImageContainer extends FrameLayout {
    private final ImageView imageView;
    private final TextView deleteView;

    public NineGirdImageContainer(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        deleteView = new TextView(context);
        deleteView.setText("×");
        deleteView.setTextColor(Color.WHITE);
        deleteView.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.argb(0x99, 0, 0, 0));
        deleteView.setBackgroundDrawable(circle);
        // The mark is a fixed 20 dp square, drawn as a circle by its oval background.
        int size = DisplayUtil.dp2px(context, 20);
        addView(deleteView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    ImageView getImageView() {
        return imageView;
    }

    TextView getDeleteView() {
        return deleteView;
    }
}
