/*
 * Draws a pull-to-refresh header as layered bitmaps: a circle, a pan with shadow, water and cover,
 * four vegetables, five flames and six bubbles. Each draw computes their positions, scales and
 * alphas from shared float fields. The header view feeds the pull through setPull, which moves the
 * vegetables along parabolas into the pan as the clamped distance grows from 0 to 1. start() runs
 * a chain of view animations on the header view; their applyTransformation callbacks only write
 * progress fields and invalidate this drawable. Layout values are computed once the header view
 * has a width, draw() does nothing before that, and stop() drops the chain and zeroes the progress
 * state.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import com.cyratro.library.R;

/**
 * Implements Drawable.Callback so a drawable that uses it as its callback gets its invalidate and
 * schedule requests passed on to this drawable's own callback, with this as the source.
 */
public class HotpotHeaderDrawable extends Drawable implements Animatable, Drawable.Callback {

    // References
    private final HotpotHeaderView headerView;
    /**
     * Shared by every draw helper; each one resets it first, so one layer's transforms never carry
     * into the next.
     */
    private final Matrix matrix;
    /**
     * Field initializers run before the constructor body assigns headerView, so resolveContext
     * sees a null view here and returns null; the constructor then sets the header view's context.
     */
    private Context context = resolveContext();

    // Screen and view properties
    private float viewWidth;
    /**
     * Full display height in pixels; drawCircle places the circle at a thirtieth of it.
     */
    private float screenHeight;

    // Animation values
    private float swayAngle;
    /**
     * Bubble lift in pixels (100 dp); drawBubble raises each bubble by this plus this times its
     * progress.
     */
    private float dropDistance;
    /**
     * Written with the animation time by settleAnim and then shakeAnim; drawFlame reads it for
     * opacity, and flames 1, 3 and 5 also use it as their scale.
     */
    private float fadeAlpha;
    /**
     * Vertical scale of the water, written by bounceAnim and zeroed by resetState.
     */
    private float waterScale;
    /**
     * Written by shakeAnim as 1 minus its time, so it shrinks while fadeAlpha grows.
     */
    private float flameScale;

    // Pull state
    private float pullDistance = 0.0F;
    /**
     * Progress of the cover drop and the vegetable dip; initialAnim writes it from its time, and
     * setPull overwrites it with the pull value when rebound is set.
     */
    private float bounceProgress = 0.0F;

    // Flags
    private boolean running = false;
    /**
     * Set by drawPanCover the first time it draws while running; drawShadow and drawWater draw
     * nothing until then, and stop() clears it.
     */
    private boolean visible;
    /**
     * Set when bounceAnim ends; flames and bubbles are only drawn while it holds, and the cover
     * gets an extra -5 degree tilt.
     */
    private boolean finishing;

    // Bitmaps
    private Bitmap panBitmap;
    private Bitmap circleBitmap;
    private Bitmap potatoBitmap;
    private Bitmap carrotBitmap;
    private Bitmap pea1Bitmap;
    private Bitmap pea2Bitmap;
    private Bitmap panCoverBitmap;
    private Bitmap waterBitmap;
    private Bitmap shadowBitmap;
    private Bitmap flame1Bitmap;
    private Bitmap flame2Bitmap;
    private Bitmap flame3Bitmap;
    private Bitmap flame4Bitmap;
    private Bitmap flame5Bitmap;
    private Bitmap bubbleBitmap;

    // Circle positioning
    private float pivotX;
    private float pivotY;
    /**
     * Pan travel at full pull (60 dp); the water and shadow follow the same offset.
     */
    private float pullOffsetY;

    // Arc parameters for vegetables
    private float carrotStartX;
    /**
     * Each vegetable moves from its start X to start X minus span times progress, both percentages
     * of the width, while its Y follows (arcWidth * p - arcOffset)^2 / arcRange.
     */
    private float carrotSpanX;
    private float carrotArcWidth;
    private float carrotArcOffset;
    private float carrotArcRange;

    private float potatoSpanX;
    private float potatoStartX;
    private float potatoArcOffset;
    private float potatoArcWidth;
    private float potatoArcRange;

    private float pea1SpanX;
    private float pea1StartX;
    private float pea1ArcOffset;
    private float pea1ArcWidth;
    private float pea1ArcRange;

    private float pea2StartX;
    private float pea2SpanX;
    private float pea2ArcOffset;
    private float pea2ArcWidth;
    private float pea2ArcRange;

    // Arc parameters for the pan cover
    private float arcWidth;
    /**
     * The roles differ from the vegetables here: drawPanCover multiplies bounceProgress by
     * arcRange and divides by arcWidth.
     */
    private float arcOffset;
    private float arcRange;

    // Bubble positioning
    private float bubble1X;
    private float bubble1Y;
    private float bubble2X;
    private float bubble2Y;
    private float bubble3X;
    private float bubble3Y;
    private float bubble4X;
    private float bubble4Y;
    private float bubble5X;
    private float bubble5Y;
    private float bubble6X;
    private float bubble6Y;

    /**
     * X pivots for bubble scaling, each 100 dp left of its bubble; updateBubblePivots sets them.
     */
    private float bubble1PivotX;
    private float bubble2PivotX;
    private float bubble3PivotX;
    private float bubble4PivotX;
    private float bubble5PivotX;
    private float bubble6PivotX;

    // Bubble animation values
    private float bubble1Progress;
    /**
     * Each bubble's progress is written by its own bubble animation; drawBubble uses it as scale
     * and lift, and hides the bubble from 0.48 up.
     */
    private float bubble2Progress;
    private float bubble3Progress;
    private float bubble4Progress;
    private float bubble5Progress;
    private float bubble6Progress;

    // Flame positioning
    private float flameTopY;
    /**
     * Flame X positions run from 44.5% to 53.5% of the width, placing the five flames around the
     * centre.
     */
    private float flame1StartX;
    private float flame2StartX;
    private float flame3TopY;
    private float flame3StartX;
    private float flame4TopY;
    private float flame4StartX;
    private float flame5TopY;
    private float flame5StartX;

    // Animations
    private Animation shakeAnim;
    private Animation bounceAnim;
    private Animation initialAnim;
    private Animation settleAnim;
    private Animation bubble1Anim;
    private Animation bubble2Anim;
    private Animation bubble3Anim;
    private Animation bubble4Anim;
    private Animation bubble5Anim;
    private Animation bubble6Anim;
    private Animation swayAnim;

    /**
     * Animations are built at once, but layout waits: the posted runnable reads the width later
     * from the view's message queue. If the width is still 0 then, layoutForWidth returns and
     * draw() keeps returning early.
     */
    public HotpotHeaderDrawable(final HotpotHeaderView headerView) {
        this.headerView = headerView;
        this.matrix = new Matrix();
        this.context = headerView.getContext();

        createAnimations();

        headerView.post(new Runnable() {
            @Override
            public void run() {
                layoutForWidth(headerView.getWidth());
            }
        });
    }

    /**
     * Updates layout dimensions when view width changes
     */
    private void layoutForWidth(int width) {
        // A non-positive width or the same width as before leaves every value and bitmap as it is.
        if (width <= 0 || width == viewWidth) {
            return;
        }

        this.viewWidth = width;
        this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        // Bitmaps are reloaded each time the width changes.
        loadBitmaps();

        // Position pan near the top
        this.pullOffsetY = dpToPx(context, 60.0F);

        // Arc for the pan cover drop
        this.arcWidth = dpToPx(context, 85.0F);
        this.arcOffset = dpToPx(context, 10.0F);
        this.arcRange = dpToPx(context, 70.0F);

        // Carrot parabolic arc
        this.carrotStartX = this.viewWidth / 100.0F * 79.0F;
        this.carrotSpanX = this.viewWidth / 100.0F * 34.5F;
        this.carrotArcWidth = dpToPx(context, 225.0F);
        this.carrotArcOffset = dpToPx(context, 161.0F);
        this.carrotArcRange = dpToPx(context, 80.0F);

        // Potato parabolic arc
        this.potatoSpanX = this.viewWidth / 100.0F * -25.0F;
        this.potatoStartX = this.viewWidth / 100.0F * 16.0F;
        this.potatoArcOffset = dpToPx(context, 105.0F);
        this.potatoArcWidth = dpToPx(context, 175.0F);
        this.potatoArcRange = dpToPx(context, 75.0F);

        // Pea1 parabolic arc
        this.pea1SpanX = this.viewWidth / 100.0F * 33.5F;
        // Pea1 moves left, from 88% to 54.5% of the width.
        this.pea1StartX = this.viewWidth / 100.0F * 88.0F;
        this.pea1ArcOffset = dpToPx(context, 110.0F);
        this.pea1ArcWidth = dpToPx(context, 175.0F);
        this.pea1ArcRange = dpToPx(context, 63.0F);

        // Pea2 parabolic arc
        this.pea2StartX = this.viewWidth / 100.0F * 7.5F;
        // Pea2 moves right, from 7.5% to 56.5% of the width.
        this.pea2SpanX = this.viewWidth / 100.0F * -49.0F;
        this.pea2ArcOffset = dpToPx(context, 110.0F);
        this.pea2ArcWidth = dpToPx(context, 180.0F);
        this.pea2ArcRange = dpToPx(context, 72.0F);

        // Position flames
        this.flameTopY = dpToPx(context, 109.0F);
        this.flame1StartX = this.viewWidth / 100.0F * 44.5F;
        this.flame2StartX = this.viewWidth / 100.0F * 46.5F;
        // Flame3 sits 2 dp higher than the other four.
        this.flame3TopY = dpToPx(context, 107.0F);
        this.flame3StartX = this.viewWidth / 100.0F * 49.0F;
        this.flame4TopY = dpToPx(context, 109.0F);
        this.flame4StartX = this.viewWidth / 100.0F * 51.5F;
        this.flame5TopY = dpToPx(context, 109.0F);
        this.flame5StartX = this.viewWidth / 100.0F * 53.5F;

        // Position bubbles
        this.bubble1Y = dpToPx(context, 140.0F);
        this.bubble1X = this.viewWidth / 100.0F * 37.0F;
        this.bubble2Y = dpToPx(context, 140.0F);
        this.bubble2X = this.viewWidth / 100.0F * 38.0F;
        this.bubble3Y = dpToPx(context, 140.0F);
        this.bubble3X = this.viewWidth / 100.0F * 39.0F;
        this.bubble4Y = dpToPx(context, 140.0F);
        this.bubble4X = this.viewWidth / 100.0F * 40.0F;
        this.bubble5Y = dpToPx(context, 140.0F);
        this.bubble5X = this.viewWidth / 100.0F * 41.0F;
        this.bubble6Y = dpToPx(context, 140.0F);
        this.bubble6X = this.viewWidth / 100.0F * 42.0F;

        // Pivot point for circle
        this.pivotX = dpToPxRounded(context, 60);
        this.pivotY = dpToPxRounded(context, 40);
        this.dropDistance = dpToPx(context, 100.0F);

        // Must run after the bubble X values above, since each pivot is derived from them.
        updateBubblePivots(100.0f);
    }

    /**
     * Loads fourteen mipmap bitmaps plus the bubble from a drawable resource. It runs inside
     * layoutForWidth, so the bitmaps exist by the time draw() sees a positive viewWidth.
     */
    private void loadBitmaps() {
        this.panBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pan, this.context);
        this.circleBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_circle, this.context);
        this.potatoBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_potato, this.context);
        this.carrotBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_carrot, this.context);
        this.pea1Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pea1, this.context);
        this.pea2Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pea2, this.context);
        this.panCoverBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_pan_cover, this.context);
        this.waterBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_water, this.context);
        this.shadowBitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_shadow, this.context);
        this.flame1Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame1, this.context);
        this.flame2Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame2, this.context);
        this.flame3Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame3, this.context);
        this.flame4Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame4, this.context);
        this.flame5Bitmap = BitmapLoader.loadBitmap(R.mipmap.refresh_flame5, this.context);
        this.bubbleBitmap = BitmapLoader.loadDrawableBitmap(R.drawable.bubble, this.context);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, top);
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    /**
     * Stages run in order on the header view, each launched by the previous one's end listener.
     * initialAnim raises bounceProgress and bounceAnim grows the water. When bounceAnim ends,
     * finishing is set and settleAnim starts. The set then plays the shake, six bubble and sway
     * animations together.
     */
    @Override
    public void start() {
        this.initialAnim.reset();
        this.bounceAnim.reset();
        this.settleAnim.reset();
        this.shakeAnim.reset();
        this.bubble1Anim.reset();
        this.swayAnim.reset();
        this.running = true;

        // Passing false lets each child keep its own interpolator instead of sharing the set's.
        final AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(shakeAnim);
        animationSet.addAnimation(bubble1Anim);
        animationSet.addAnimation(bubble2Anim);
        animationSet.addAnimation(bubble3Anim);
        animationSet.addAnimation(bubble4Anim);
        animationSet.addAnimation(bubble5Anim);
        animationSet.addAnimation(bubble6Anim);
        animationSet.addAnimation(swayAnim);

        headerView.startAnimation(initialAnim);

        initialAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                headerView.startAnimation(bounceAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        bounceAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // From here on, drawFlame, drawBubble and the extra cover tilt take effect.
                finishing = true;
                headerView.startAnimation(settleAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        settleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                headerView.startAnimation(animationSet);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void stop() {
        // Cancelling the running animation ends it, which would start the next stage, so the chain's
        // listeners are dropped first; start() sets them again.
        initialAnim.setAnimationListener(null);
        bounceAnim.setAnimationListener(null);
        settleAnim.setAnimationListener(null);
        headerView.clearAnimation();
        this.running = false;
        this.visible = false;
        this.finishing = false;
        // Zeroes the progress fields and requests a redraw, so the next frame shows no cover,
        // water, shadow, flames or bubbles, and the pull-driven layers sit at alpha 0.
        resetState();
    }

    /**
     * The distance is read as a fraction: each helper clamps its absolute value to 1, and the
     * circle clamps it to 0.85. With rebound, bounceProgress takes the same value and a redraw is
     * requested; without it, no invalidate is issued here.
     */
    public void setPull(float pullDistance, boolean rebound) {
        setPullDistance(pullDistance);
        if (rebound) {
            this.bounceProgress = updateAndInvalidate(pullDistance);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // viewWidth stays 0 until layoutForWidth runs, and the bitmaps are loaded there too.
        if (viewWidth <= 0.0F) {
            return;
        }

        int saveCount = canvas.save();
        canvas.translate(0.0F, 0.0F);
        // Clips to the width horizontally and to plus or minus the header's total drag distance
        // vertically.
        canvas.clipRect(0.0F, -headerView.getTotalDragDistance(), viewWidth, headerView.getTotalDragDistance());

        // Call order is stacking order: later layers paint over earlier ones, so the circle is the
        // backdrop, the cover lies over the vegetables, and flames and bubbles are on top.
        drawCircle(canvas);
        // The shadow is drawn before drawPanCover sets visible, so after start it first appears
        // one frame after the cover; the water, drawn later, appears in the same frame as the
        // cover.
        drawShadow(canvas);
        drawPan(canvas);
        drawPotato(canvas);
        drawCarrot(canvas);
        drawPea1(canvas);
        drawPea2(canvas);
        drawPanCover(canvas);
        drawWater(canvas);
        // Arguments are bitmap, position, scale source and scale pivot. Flames 1, 3 and 5 scale
        // with fadeAlpha and flames 2 and 4 with flameScale, so during shakeAnim the two groups
        // change in opposite directions.
        drawFlame(canvas, flame1Bitmap, flame1StartX, flameTopY, fadeAlpha, flame4StartX - dpToPx(context, 15.0F), flame4TopY + 50.0F);
        drawFlame(canvas, flame2Bitmap, flame2StartX, flameTopY, flameScale, flame2StartX + dpToPx(context, 10.0F), flameTopY + 50.0F);
        drawFlame(canvas, flame3Bitmap, flame3StartX, flame3TopY, fadeAlpha, flame3StartX - dpToPx(context, 11.0F), flame3TopY + 50.0F);
        drawFlame(canvas, flame4Bitmap, flame4StartX, flame4TopY, flameScale, flame4StartX, flame4TopY + 50.0F);
        drawFlame(canvas, flame5Bitmap, flame5StartX, flame5TopY, fadeAlpha, flame5StartX, flame5TopY + 50.0F);
        // Bubbles differ only in position, progress and pivot.
        drawBubble(canvas, bubble1X, bubble1Y, bubble1Progress, bubble1PivotX);
        drawBubble(canvas, bubble2X, bubble2Y, bubble2Progress, bubble2PivotX);
        drawBubble(canvas, bubble3X, bubble3Y, bubble3Progress, bubble3PivotX);
        drawBubble(canvas, bubble4X, bubble4Y, bubble4Progress, bubble4PivotX);
        drawBubble(canvas, bubble5X, bubble5Y, bubble5Progress, bubble5PivotX);
        drawBubble(canvas, bubble6X, bubble6Y, bubble6Progress, bubble6PivotX);

        canvas.restoreToCount(saveCount);
    }

    /**
     * Returns null while headerView is unset, as happens in the field initializer.
     */
    Context resolveContext() {
        return headerView != null ? headerView.getContext() : null;
    }

    /**
     * Turns a child drawable's invalidate into an invalidate of this drawable; with no callback
     * attached, the request is dropped.
     */
    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    /**
     * Forwards with this as the drawable, so the host sees the request as coming from this
     * drawable.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    /**
     * Reported as TRANSLUCENT because the bitmaps are drawn with partial alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Draws only while running. Y follows (bounceProgress * 70 dp - 10 dp)^2 / 85 dp: about 1.2 dp
     * at 0, 0 near 0.14 and 42.4 dp at 1, so the cover rises slightly and then falls onto the pan.
     */
    private void drawPanCover(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        if (!running) {
            return;
        }

        float x = this.viewWidth / 2.0F - (this.panCoverBitmap.getWidth() / 2);
        float y = (bounceProgress * arcRange - arcOffset) * (bounceProgress * arcRange - arcOffset) / arcWidth;
        // Turns on the water and shadow layers; the flag stays set until stop().
        visible = true;

        if (finishing) {
            matrix.postRotate(-5.0F, 0.0F, 0.0F);
        }

        // Rotations are post-applied about the bitmap's top-left before the translate; a swayAngle
        // of 1 adds 5 degrees.
        matrix.postRotate(swayAngle * 5.0F, 0.0F, 0.0F);
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        // Alpha is progress * 250: full progress gives 250 of 255, and half gives 125.
        paint.setAlpha((int) (bounceProgress / 2.0F * 500.0F));
        canvas.drawBitmap(this.panCoverBitmap, matrix, paint);
    }

    /**
     * Slides the pan down from 0 to 60 dp as the pull reaches 1, centred horizontally; the bitmap
     * width is halved with integer division.
     */
    private void drawPan(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = this.viewWidth / 2.0F - (this.panBitmap.getWidth() / 2);
        float y = pullOffsetY * progress;

        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (progress / 2.0F * 500.0F));
        canvas.drawBitmap(this.panBitmap, matrix, paint);
    }

    /**
     * Y is fixed at a thirtieth of the screen height, for example 64 px on a 1920 px display. Only
     * scale and alpha follow the pull, and the 0.85 cap keeps alpha at 212 or below.
     */
    private void drawCircle(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(0.85F, Math.abs(pullDistance));
        float x = this.viewWidth / 2.0F - (this.circleBitmap.getWidth() / 2);
        float y = this.screenHeight / 30.0F;

        matrix.postScale(progress, progress, pivotX, pivotY);
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (progress / 2.0F * 500.0F));
        canvas.drawBitmap(this.circleBitmap, matrix, paint);
    }

    /**
     * y = (175 dp * p - 105 dp)^2 / 75 dp: 147 dp at p = 0, 0 at p = 0.6 and about 65.3 dp at 1,
     * so the potato rises to the top edge and comes back down.
     */
    private void drawPotato(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = (potatoSpanX * progress) * -1.0F + potatoStartX;
        float y = (potatoArcWidth * progress - potatoArcOffset) * (potatoArcWidth * progress - potatoArcOffset) / potatoArcRange;

        // While running, each vegetable sinks by up to 25 dp as bounceProgress reaches 1.
        if (running) {
            float bounceEffect = Math.min(1.0F, Math.abs(bounceProgress));
            y += dpToPx(context, 25.0F) * bounceEffect;
        }

        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (progress / 2.0F * 500.0F));
        canvas.drawBitmap(this.potatoBitmap, matrix, paint);
    }

    /**
     * y = (225 dp * p - 161 dp)^2 / 80 dp: 324 dp at 0, 0 near p = 0.72 and 51.2 dp at 1.
     */
    private void drawCarrot(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = (carrotSpanX * progress) * -1.0F + carrotStartX;
        float y = (carrotArcWidth * progress - carrotArcOffset) * (carrotArcWidth * progress - carrotArcOffset) / carrotArcRange;

        if (running) {
            float bounceEffect = Math.min(1.0F, Math.abs(bounceProgress));
            y += dpToPx(context, 25.0F) * bounceEffect;
            // Rotations are post-applied in order about the bitmap's top-left: the bounce tilt of
            // up to -30 degrees, then -330 degrees times progress, and only then the translate.
            matrix.postRotate(bounceEffect * -30.0F);
        }

        matrix.postRotate(-330.0F * progress);
        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (progress / 2.0F * 500.0F));
        canvas.drawBitmap(this.carrotBitmap, matrix, paint);
    }

    /**
     * y = (175 dp * p - 110 dp)^2 / 63 dp, about 67.1 dp at full pull.
     */
    private void drawPea1(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = pea1SpanX * progress * -1.0F + pea1StartX;
        float y = (pea1ArcWidth * progress - pea1ArcOffset) * (pea1ArcWidth * progress - pea1ArcOffset) / pea1ArcRange;

        if (running) {
            float bounceEffect = Math.min(1.0F, Math.abs(bounceProgress));
            y += dpToPx(context, 25.0F) * bounceEffect;
        }

        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (progress / 2.0F * 500.0F));
        canvas.drawBitmap(this.pea1Bitmap, matrix, paint);
    }

    /**
     * y = (180 dp * p - 110 dp)^2 / 72 dp, about 68.1 dp at full pull.
     */
    private void drawPea2(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = pea2SpanX * progress * -1.0F + pea2StartX;
        float y = (pea2ArcWidth * progress - pea2ArcOffset) * (pea2ArcWidth * progress - pea2ArcOffset) / pea2ArcRange;

        if (running) {
            float bounceEffect = Math.min(1.0F, Math.abs(bounceProgress));
            y += dpToPx(context, 25.0F) * bounceEffect;
        }

        matrix.postTranslate(x, y);

        Paint paint = new Paint();
        paint.setAlpha((int) (progress / 2.0F * 500.0F));
        canvas.drawBitmap(this.pea2Bitmap, matrix, paint);
    }

    /**
     * Sits 7 dp below the pan's offset and scales only vertically, by waterScale about (48 dp, 40
     * dp) in bitmap space, so at 0 it is flattened onto that line. It uses a default, fully opaque
     * paint.
     */
    private void drawWater(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = this.viewWidth / 2.0F - (this.waterBitmap.getWidth() / 2);
        float y = progress * pullOffsetY + dpToPx(context, 7.0F);

        if (visible) {
            matrix.postScale(1.0F, waterScale, dpToPxRounded(context, 48), dpToPxRounded(context, 40));
            matrix.postTranslate(x, y);

            Paint paint = new Paint();
            canvas.drawBitmap(this.waterBitmap, matrix, paint);
        }
    }

    /**
     * Nothing is drawn until finishing is set. The translate comes before the scale, so pivotX and
     * pivotY are canvas coordinates, not bitmap ones.
     */
    private void drawFlame(Canvas canvas, Bitmap bitmap, float x, float y, float scaleProgress, float pivotX, float pivotY) {
        Matrix matrix = this.matrix;
        matrix.reset();

        if (finishing) {
            matrix.postTranslate(x, y);
            // The scale never drops below 90%. Paint
            // opacity always comes from the fadeAlpha field, kept at 0.5 or above (127 of 255).
            float scale = Math.max(0.9F, scaleProgress);
            matrix.postScale(scale, scale, pivotX, pivotY);

            Paint paint = new Paint();
            paint.setAlpha((int) (Math.max(0.5F, fadeAlpha) * 255.0F));
            canvas.drawBitmap(bitmap, matrix, paint);
        }
    }

    /**
     * Follows the pan's Y, shifted 10 dp right of centre, and fades in with bounceProgress rather
     * than the pull.
     */
    private void drawShadow(Canvas canvas) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float progress = Math.min(1.0F, Math.abs(pullDistance));
        float x = this.viewWidth / 2.0F - (this.shadowBitmap.getWidth() / 2) + dpToPx(context, 10.0F);
        float y = progress * pullOffsetY;

        if (visible) {
            matrix.postTranslate(x, y);

            Paint paint = new Paint();
            paint.setAlpha((int) (bounceProgress / 2.0F * 500.0F));
            canvas.drawBitmap(this.shadowBitmap, matrix, paint);
        }
    }

    /**
     * adjustedY = y - drop * (1 + scale): with 140 dp and 100 dp, that is 40 dp at scale 0 and -8
     * dp at 0.48. The scale comes before the translate, so its pivot (pivotX, y) is in bitmap
     * coordinates.
     */
    private void drawBubble(Canvas canvas, float x, float y, float scale, float pivotX) {
        Matrix matrix = this.matrix;
        matrix.reset();

        float adjustedY = y - dropDistance - dropDistance * scale;

        // Each bubble is drawn only once finishing is set, and disappears once its progress
        // reaches 0.48.
        if (finishing && scale < 0.48) {
            matrix.postScale(scale, scale, pivotX, y);
            matrix.postTranslate(x, adjustedY);

            Paint paint = new Paint();
            canvas.drawBitmap(bubbleBitmap, matrix, paint);
        }
    }

    private void setPullDistance(float distance) {
        this.pullDistance = distance;
    }

    /**
     * Every animation tick writes its value through here, so each change requests a redraw through
     * this drawable's callback.
     */
    private float updateAndInvalidate(float value) {
        invalidateSelf();
        return value;
    }

    /**
     * Each pivot is the bubble's X minus offset dp. Example: width 1080 gives bubble1X = 399.6,
     * and at density 3 that minus 300 is 99.6.
     */
    private void updateBubblePivots(float offset) {
        bubble1PivotX = bubble1X - dpToPx(context, offset);
        bubble2PivotX = bubble2X - dpToPx(context, offset);
        bubble3PivotX = bubble3X - dpToPx(context, offset);
        bubble4PivotX = bubble4X - dpToPx(context, offset);
        bubble5PivotX = bubble5X - dpToPx(context, offset);
        bubble6PivotX = bubble6X - dpToPx(context, offset);
    }

    /**
     * Each zeroing goes through updateAndInvalidate, so a redraw is requested.
     */
    private void resetState() {
        setPullDistance(0.0F);
        this.bounceProgress = updateAndInvalidate(0.0F);
        this.waterScale = updateAndInvalidate(0.0F);
        this.bubble1Progress = updateAndInvalidate(0.0F);
        this.bubble2Progress = updateAndInvalidate(0.0F);
        this.bubble3Progress = updateAndInvalidate(0.0F);
        this.bubble4Progress = updateAndInvalidate(0.0F);
        this.bubble5Progress = updateAndInvalidate(0.0F);
        this.bubble6Progress = updateAndInvalidate(0.0F);
        this.fadeAlpha = updateAndInvalidate(0.0F);
        this.swayAngle = updateAndInvalidate(0.0F);
    }

    /**
     * Each Animation subclass leaves the view transformation alone and only copies
     * interpolatedTime into one field, so the header view is not transformed by these callbacks.
     * AnimationFactory receives them and returns the objects that start() runs.
     */
    private void createAnimations() {
        AnimationFactory animationFactory = new AnimationFactory();

        initialAnim = animationFactory.createInitialAnimation(new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                t.setTransformationType(Transformation.TYPE_BOTH);
                bounceProgress = updateAndInvalidate(interpolatedTime);
            }
        });

        bounceAnim = animationFactory.createBounceAnimation(new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                waterScale = updateAndInvalidate(interpolatedTime);
            }
        });

        settleAnim = animationFactory.createSettleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                fadeAlpha = updateAndInvalidate(interpolatedTime);
            }
        });

        shakeAnim = animationFactory.createShakeAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                flameScale = updateAndInvalidate(1.0F - interpolatedTime);
                fadeAlpha = updateAndInvalidate(interpolatedTime);
            }
        });

        // The six bubble animations differ only in the field they write and the number passed: 0,
        // 200, 300, 500, 700 and 800.
        bubble1Anim = animationFactory.createBubbleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bubble1Progress = updateAndInvalidate(interpolatedTime);
            }
        }, 0);

        bubble2Anim = animationFactory.createBubbleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bubble2Progress = updateAndInvalidate(interpolatedTime);
            }
        }, 200);

        bubble3Anim = animationFactory.createBubbleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bubble3Progress = updateAndInvalidate(interpolatedTime);
            }
        }, 300);

        bubble4Anim = animationFactory.createBubbleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bubble4Progress = updateAndInvalidate(interpolatedTime);
            }
        }, 500);

        bubble5Anim = animationFactory.createBubbleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bubble5Progress = updateAndInvalidate(interpolatedTime);
            }
        }, 700);

        bubble6Anim = animationFactory.createBubbleAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                bubble6Progress = updateAndInvalidate(interpolatedTime);
            }
        }, 800);

        swayAnim = animationFactory.createSwayAnimation(new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                swayAngle = updateAndInvalidate(interpolatedTime);
            }
        });
    }

    /**
     * dp times display density, rounded: 60 dp at density 2.625 is 157.5 px, which rounds to 158.
     */
    private int dpToPxRounded(Context context, int dp) {
        Resources resources = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        return Math.round(px);
    }

    /**
     * Unrounded dp to px; at density 3, 100 dp is 300 px.
     */
    private float dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }
}
