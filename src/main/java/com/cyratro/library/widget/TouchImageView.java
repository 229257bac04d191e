/*
 * Image view that zooms with a pinch and, once zoomed, pans with one finger. The first pinch
 * copies the current image matrix and switches to the MATRIX scale type, so zooming starts from
 * however the layout's scaleType drew the image. After that, scaling and panning both edit that
 * one matrix. The running scale is kept between 1x and 4x.
 */
package com.cyratro.library.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可双指缩放、放大后可拖动的图片；未缩放时保持布局给定的 scaleType。
 * 只有可点击时才收到整组手势，所以不可点击的（如列表中的）图片不抢条目的点击
 */
public class TouchImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Total zoom relative to how the image looked before the first pinch.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Copies the matrix that the current scale type produced, so the image does
                    // not jump when the type changes.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so scale stays within [1, 4]; at scale 3 a factor of 1.5 is cut
                // to 4/3.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), 4f / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        boolean zoomed = scale > 1f;
        // 放大时自己处理拖动，不让外层（如 ViewPager）抢走手势
        getParent().requestDisallowInterceptTouchEvent(zoomed || event.getPointerCount() > 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch so that translation is not mixed with
                // focus-point scaling; the last point still updates so the next pan starts without
                // a jump.
                if (zoomed && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
        }
        // Consumes the event when zoomed or when more than one finger is down; otherwise the
        // ImageView's own handling decides whether the gesture is taken.
        return zoomed || event.getPointerCount() > 1 || super.onTouchEvent(event);
    }
}
