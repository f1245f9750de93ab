/*
 * Wraps a ValueAnimator over a float range and forwards each frame's animated value to one
 * listener; create builds it, start runs it, and cancel stops further frames.
 */
package com.rendavel.photowriter.discreteseekbar.internal.compat;

import android.animation.ValueAnimator;

/**
 * Animates a float from start to end, handing each frame's value to a listener.
 */
public class AnimatorCompat {

    public interface AnimationFrameUpdateListener {
        void onAnimationFrame(float currentValue);
    }

    private final ValueAnimator animator;

    private AnimatorCompat(float start, float end, final AnimationFrameUpdateListener listener) {
        animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofFloat animates Float values, so this cast holds.
                listener.onAnimationFrame((Float) animation.getAnimatedValue());
            }
        });
    }

    public static AnimatorCompat create(float start, float end, AnimationFrameUpdateListener listener) {
        return new AnimatorCompat(start, end, listener);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }
}
