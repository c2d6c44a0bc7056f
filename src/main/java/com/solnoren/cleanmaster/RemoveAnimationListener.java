package com.solnoren.cleanmaster;

import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends one slide-out of SlideItemAnimator: takes the holder out of the running list, resets its
 * view and tells RecyclerView the removal has finished (and, once none is left, all animations).
 */
public class RemoveAnimationListener implements Animation.AnimationListener {
    public final SlideItemAnimator animator;
    public final RecyclerView.ViewHolder holder;

    public RemoveAnimationListener(SlideItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animator.removeAnimations.remove(holder);
        holder.itemView.clearAnimation();
        animator.dispatchRemoveFinished(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
