/*
 * Toggle switch drawn entirely in onDraw: a pill-shaped track colored by the checked state, with a
 * white knob at the left or right end. As a CompoundButton, a click toggles the state through
 * setChecked, which here also forces a redraw.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.cyratro.library.util.DisplayUtil;

/**
 * 开关按钮：点击切换选中状态，选中时轨道为绿色、圆钮在右
 */
public class SwitchButton extends CompoundButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 48×28 dp; resolveSize uses the spec's size when it is EXACTLY and
        // caps the default at that size under AT_MOST.
        setMeasuredDimension(resolveSize(DisplayUtil.dp2px(getContext(), 48), widthMeasureSpec),
                resolveSize(DisplayUtil.dp2px(getContext(), 28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(isChecked() ? Color.rgb(0x4C, 0xD9, 0x64) : Color.rgb(0xDD, 0xDD, 0xDD));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob's radius leaves a gap of h/14 inside the track; h = 28 px gives radius 12 px
        // and a 2 px gap.
        float radius = h / 2 - h / 14;
        // The knob's center sits h/2 from the chosen end, so it lines up with the track's rounded
        // cap.
        canvas.drawCircle(isChecked() ? w - h / 2 : h / 2, h / 2, radius, paint);
    }
}
