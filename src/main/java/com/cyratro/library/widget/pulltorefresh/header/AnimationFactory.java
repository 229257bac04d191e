/*
 * Sets the timing on animations built elsewhere. Each method changes the Animation passed in and
 * returns that same object, and none of them sets what is animated.
 */
package com.cyratro.library.widget.pulltorefresh.header;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * 给下拉头的各段动画设置时长、插值器和重复方式。
 * 入场、弹跳、落定三段各播一次；抖动、冒泡、摇摆循环播放直到停止
 */
public class AnimationFactory {

    public Animation createInitialAnimation(Animation animation) {
        // Accelerates into its end position over 300ms.
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public Animation createBounceAnimation(Animation animation) {
        animation.setDuration(400);
        // BounceInterpolator makes the value overshoot its end and bounce back within 400ms.
        animation.setInterpolator(new BounceInterpolator());
        return animation;
    }

    public Animation createSettleAnimation(Animation animation) {
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    public Animation createShakeAnimation(Animation animation) {
        // REVERSE with INFINITE plays forward and then back, so one full shake cycle takes 600ms.
        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    public Animation createBubbleAnimation(Animation animation, int startOffset) {
        animation.setDuration(1000);
        // Callers can stagger several bubbles with different startOffset values so they do not
        // rise together.
        animation.setStartOffset(startOffset);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        // RESTART jumps back to the start after each 1000ms pass instead of playing in reverse.
        animation.setRepeatMode(Animation.RESTART);
        return animation;
    }

    public Animation createSwayAnimation(Animation animation) {
        animation.setDuration(600);
        // Eases in and out, and REVERSE makes one full sway back and forth take 1200ms.
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }
}
