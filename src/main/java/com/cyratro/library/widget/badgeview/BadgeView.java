/*
 * Draws a number as a rounded pill in a chosen corner of the view it covers. bindTarget swaps the
 * target for a FrameLayout holding both the target and this view, each filling it, so the badge
 * overlays the target without changing its size. Every setter returns this for chaining and
 * triggers a redraw. The number also controls visibility: the badge is hidden at zero or below,
 * and numbers above 99 appear as "99+".
 */
package com.cyratro.library.widget.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyratro.library.util.DisplayUtil;

/**
 * 角标：盖在目标控件上，在其一角画出数字；数字为 0 时不显示
 */
public class BadgeView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private boolean showShadow = true;
    private int backgroundColor = Color.RED;
    private float offsetX, offsetY, padding, borderWidth;

    public BadgeView(Context context) {
        super(context);
        paint.setTextSize(DisplayUtil.dp2px(context, 10));
        padding = DisplayUtil.dp2px(context, 4);
        // Stays hidden until a positive number is set.
        setVisibility(GONE);
    }

    /**
     * 把目标控件换成一个容器（沿用目标的布局参数和 id，相对布局中的依赖不变），容器里放目标控件和与它同大小的角标
     */
    public BadgeView bindTarget(View target) {
        // The target must already be attached to a ViewGroup parent.
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        container.setId(target.getId());
        container.addView(target, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Inserted at the old index with the old layout params, so the container takes the
        // target's exact place among its siblings.
        parent.addView(container, index, params);
        return this;
    }

    public BadgeView setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    public BadgeView setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
        return this;
    }

    public BadgeView setBadgeBackgroundColor(int color) {
        this.backgroundColor = color;
        invalidate();
        return this;
    }

    /**
     * 角标离目标控件所在角的水平、竖直距离
     */
    public BadgeView setGravityOffset(float x, float y, boolean isDp) {
        offsetX = toPx(x, isDp);
        offsetY = toPx(y, isDp);
        invalidate();
        return this;
    }

    public BadgeView setBadgePadding(float padding, boolean isDp) {
        this.padding = toPx(padding, isDp);
        invalidate();
        return this;
    }

    /**
     * 白色描边的宽度
     */
    public BadgeView setBadgeBorderWidth(float width, boolean isDp) {
        this.borderWidth = toPx(width, isDp);
        invalidate();
        return this;
    }

    /**
     * 显示或隐藏角标；之后设置数字时按数字是否为 0 重新决定
     */
    public BadgeView setBadgeEnabled(boolean enabled) {
        // Enabling alone cannot show a badge; the number must also be positive.
        setVisibility(enabled && number > 0 ? VISIBLE : GONE);
        return this;
    }

    public BadgeView setBadgeNumber(int number) {
        this.number = number;
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }

    /**
     * 不撑大容器：容器未定大小时量成 0，容器按目标控件定下大小后再按该大小量一次
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : 0,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : 0);
    }

    private float toPx(float value, boolean isDp) {
        return isDp ? DisplayUtil.dp2px(getContext(), value) : value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number <= 0) {
            return;
        }
        // 7 is shown as "7" and 120 as "99+".
        String text = number > 99 ? "99+" : String.valueOf(number);
        float textHeight = paint.descent() - paint.ascent();
        // The pill's height is the text height plus one padding; its width adds a padding on each
        // side but never falls below the height, so a one-digit badge is a circle.
        float height = textHeight + padding;
        float width = Math.max(height, paint.measureText(text) + padding * 2);
        // START and END are resolved against the layout direction; any horizontal gravity other
        // than LEFT measures from the right edge.
        int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        float left = horizontal == Gravity.LEFT ? offsetX : getWidth() - offsetX - width;
        // Only BOTTOM anchors to the bottom edge; every other vertical gravity anchors to the top.
        float top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - offsetY - height : offsetY;
        rect.set(left, top, left + width, top + height);

        if (borderWidth > 0) {
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            // A white pill is drawn first, then the rect shrinks by half the border width on each
            // side, so the colored pill leaves a white rim of borderWidth/2.
            rect.inset(borderWidth / 2, borderWidth / 2);
        }
        paint.setColor(backgroundColor);
        if (showShadow) {
            // Shadow with blur radius padding/2, offset downward by padding/4.
            paint.setShadowLayer(padding / 2, 0, padding / 4, Color.argb(0x55, 0, 0, 0));
        }
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
        // Cleared before the text so the shared paint draws the number, and the next frame,
        // without a shadow.
        paint.clearShadowLayer();
        paint.setColor(Color.WHITE);
        // x centers the measured text width; y moves the baseline by half of descent plus ascent
        // so the glyphs are centered vertically.
        canvas.drawText(text, rect.centerX() - paint.measureText(text) / 2, rect.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
