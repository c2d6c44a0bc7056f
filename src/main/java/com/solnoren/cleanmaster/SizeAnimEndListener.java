package com.solnoren.cleanmaster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Hands the animation's final value to the callback when it ends, so the last frame shows the
 * exact size rather than a rounded float.
 */
public class SizeAnimEndListener extends AnimatorListenerAdapter {
    public final SizeCallback callback;
    public final long finalSize;

    public SizeAnimEndListener(SizeCallback callback, long finalSize) {
        this.callback = callback;
        this.finalSize = finalSize;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        callback.showSize(finalSize);
    }
}
