/*
 * Runs after one holder's move animation in SlideItemAnimator. It drops the holder from the
 * running moves, resets its vertical offset and reports the move done. If the animator is no
 * longer running, it also reports the whole batch finished.
 */
package com.solnoren.cleanmaster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends one vertical move of SlideItemAnimator, as RemoveAnimationListener ends a removal.
 */
public class MoveAnimationListener extends AnimatorListenerAdapter {
    public final SlideItemAnimator animator;
    public final RecyclerView.ViewHolder holder;

    public MoveAnimationListener(SlideItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.moveAnimations.remove(holder);
        // Resetting the translation leaves the view at its laid-out place, so a recycled holder
        // starts unshifted.
        holder.itemView.setTranslationY(0);
        animator.dispatchMoveFinished(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
