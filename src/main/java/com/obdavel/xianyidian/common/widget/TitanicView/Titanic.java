/*
 * Drives TitanicTextView's wave phase with an endless linear animation from 0 to 1 each second.
 * start turns wave drawing on and cancel turns it off.
 */
package com.obdavel.xianyidian.common.widget.TitanicView;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * 让 TitanicTextView 的水波持续流动；cancel 停止并恢复普通文字。
 */
public class Titanic {

    private ValueAnimator animator;
    private TitanicTextView textView;

    public void start(final TitanicTextView textView) {
        this.textView = textView;
        textView.setSinking(true);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame passes the fraction as maskX, which redraws the view with the wave
                // shifted.
                textView.setMaskX((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    public void cancel() {
        if (animator != null) {
            animator.cancel();
            // cancel before any start does nothing, since animator is still null.
            textView.setSinking(false);
        }
    }
}
