/*
 * Draws a horizontal progress bar in three parts on one center line: a filled segment, the
 * percentage text after it, and a grey remainder. setProgress clamps and redraws, onMeasure sizes
 * the height to the text, and onDraw lays the parts out from the current progress.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyratro.library.util.DisplayUtil;

/**
 * 带百分比数字的横向进度条：已完成段、百分比文字、未完成段
 */
public class NumberProgressBar extends View {

    /**
     * 进度监听（调用方不需要回调方法）
     */
    public interface OnProgressBarListener {
    }

    private static final int MAX = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int barHeight;
    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = DisplayUtil.dp2px(context, 2);
        paint.setTextSize(DisplayUtil.dp2px(context, 12));
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..100, e.g. 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public void setOnProgressBarListener(OnProgressBarListener listener) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height fits one line of text plus vertical padding; width takes whatever size the parent
        // offers.
        int height = (int) (paint.descent() - paint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = progress + "%";
        float textWidth = paint.measureText(text);
        float gap = barHeight * 2;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // Text width and two gaps are reserved first, e.g. width 300, text 30 and gap 8 leave 254,
        // so 50% ends the fill at 127, puts the text at 135 and starts the grey at 173.
        float reachedEnd = left + (right - left - textWidth - gap * 2) * progress / MAX;
        float centerY = getHeight() / 2f;

        paint.setColor(Color.rgb(0xFF, 0x42, 0x4E));
        if (progress > 0) {
            canvas.drawRect(left, centerY - barHeight / 2f, reachedEnd, centerY + barHeight / 2f, paint);
        }
        // Subtracting half of descent plus ascent centers the text vertically on centerY.
        canvas.drawText(text, reachedEnd + gap, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        float unreachedStart = reachedEnd + gap * 2 + textWidth;
        // At 100% the grey start reaches the right edge, so that segment is skipped.
        if (unreachedStart < right) {
            paint.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
            canvas.drawRect(unreachedStart, centerY - barHeight / 2f, right, centerY + barHeight / 2f, paint);
        }
    }
}
