/*
 * Serves as the default RefreshLayout header, a View whose (Context) constructor lets
 * RefreshLayout build it by reflection. It hosts a HotpotHeaderDrawable: onPull forwards the pull
 * fraction and redraws, onRefreshing starts it, and onFinish stops it.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cyratro.library.util.DisplayUtil;
import com.cyratro.library.widget.pulltorefresh.RefreshHeader;

/**
 * 火锅动画的下拉头：承载并绘制 HotpotHeaderDrawable，下拉时按比例摆出锅和菜，刷新时播放动画
 */
public class HotpotHeaderView extends View implements RefreshHeader {
    private final HotpotHeaderDrawable drawable;

    public HotpotHeaderView(Context context) {
        super(context);
        drawable = new HotpotHeaderDrawable(this);
        // Together with verifyDrawable, this lets the drawable's own invalidations and scheduled
        // frames reach this view.
        drawable.setCallback(this);
    }

    /**
     * 最大下拉距离，即本控件的高度；绘制时据此裁剪
     */
    public int getTotalDragDistance() {
        // This is 0 before the first layout.
        return getHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 150dp, whatever the parent offers, so RefreshLayout needs a 150dp
        // pull to refresh.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DisplayUtil.dp2px(getContext(), 150));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    public void onPull(float fraction) {
        drawable.setPull(fraction, false);
        invalidate();
    }

    @Override
    public void onRefreshing() {
        drawable.start();
    }

    @Override
    public void onFinish() {
        drawable.stop();
    }
}
