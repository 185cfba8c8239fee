/*
 * Base for dialog view animations built on the nineoldandroids AnimatorSet. animate resets the
 * view's transforms, lets the subclass add its animators to the shared set in setupAnimators,
 * applies the duration and the optional interpolator, delay and callback, then starts the set. The
 * setters return this so calls chain, as in setDuration(...).animate(view).
 */
package com.renteto.parents.x.widget.dialog.flycodialog;

import android.view.View;
import android.view.animation.Interpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.view.ViewHelper;

/**
 * @Description: dialog动画基类，支持动画监听
 */
public abstract class BaseDialogAnimator {

    /**
     * Default duration, used unless setDuration is called; the bottom dialogs pass 350.
     */
    protected long duration = 500;
    private Interpolator interpolator;
    private long startDelay;
    private AnimatorCallback listener;

    /**
     * One set per animator instance; subclasses add their animators to it from setupAnimators.
     */
    protected AnimatorSet animatorSet = new AnimatorSet();

    /**
     * resetView runs first so that transforms left by an earlier animation, such as a scale of
     * 0.8, do not offset the new one; the set's duration is applied after setupAnimators so that
     * it reaches the children just added.
     */
    protected void playAnimation(View view) {
        resetView(view);
        setupAnimators(view);
        animatorSet.setDuration(duration);
        if (interpolator != null) {
            animatorSet.setInterpolator(interpolator);
        }
        if (startDelay > 0) {
            animatorSet.setStartDelay(startDelay);
        }
        if (listener != null) {
            // Each of the four animator events is forwarded unchanged to the AnimatorCallback.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onAnimationStart(animation);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    listener.onAnimationRepeat(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onAnimationCancel(animation);
                }
            });
        }
        animatorSet.start();
    }

    /**
     * Returns every property these animators change to its neutral value: opaque, unscaled,
     * untranslated and unrotated.
     */
    public static void resetView(View view) {
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setTranslationY(view, 0);
        ViewHelper.setRotation(view, 0);
        ViewHelper.setRotationY(view, 0);
        ViewHelper.setRotationX(view, 0);
    }

    public BaseDialogAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseDialogAnimator setAnimatorListener(AnimatorCallback listener) {
        this.listener = listener;
        return this;
    }

    public void animate(View view) {
        playAnimation(view);
    }

    /**
     * 设置动画
     */
    public abstract void setupAnimators(View view);

    public interface AnimatorCallback {
        void onAnimationStart(Animator animation);

        void onAnimationRepeat(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);
    }
}
