/*
 * Animates RecyclerView item removals by sliding the row sideways and item moves by easing the
 * row's vertical offset back to zero, while adds and changes finish at once. The animate callbacks
 * only queue holders into the pending lists. runPendingAnimations then starts every queued
 * animation, copies each holder into a running list and clears the pending one.
 */
package com.solnoren.cleanmaster;

import android.animation.ObjectAnimator;
import android.view.animation.TranslateAnimation;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

public class SlideItemAnimator extends SimpleItemAnimator {
    /**
     * Holders queued by animateRemove. Returning true there makes RecyclerView call
     * runPendingAnimations later, and that call drains this list.
     */
    public List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();

    /**
     * Holders whose slide-out has been started; isRunning reports true while this list is
     * non-empty.
     */
    public List<RecyclerView.ViewHolder> removeAnimations = new ArrayList<>();

    public List<RecyclerView.ViewHolder> pendingMoves = new ArrayList<>();

    public List<RecyclerView.ViewHolder> moveAnimations = new ArrayList<>();

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // False means no add animation: the add is reported finished at once.
        dispatchAddFinished(holder);
        return false;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        // Offsets the view by the vertical distance so it still appears at its old spot. For
        // example, fromY 300 and toY 100 give translationY 200, which runPendingAnimations then
        // animates back to 0.
        holder.itemView.setTranslationY(fromY - toY);
        pendingMoves.add(holder);
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
        // No change animation: each distinct holder is reported finished at once.
        dispatchChangeFinished(oldHolder, true);
        if (newHolder != oldHolder) {
            dispatchChangeFinished(newHolder, false);
        }
        return false;
    }

    @Override
    public void runPendingAnimations() {
        if (!pendingRemovals.isEmpty()) {
            for (final RecyclerView.ViewHolder holder : pendingRemovals) {
                removeAnimations.add(holder);
                // Slides the view from no offset to 1000 pixels along x over 500 ms, while the y
                // delta stays 0.
                TranslateAnimation animation = new TranslateAnimation(0, 1000, 0, 0);
                animation.setDuration(500);
                animation.setAnimationListener(new RemoveAnimationListener(this,holder));
                holder.itemView.startAnimation(animation);
            }
            pendingRemovals.clear();
        }
        if (!pendingMoves.isEmpty()) {
            // 执行移动动画
            for (final RecyclerView.ViewHolder holder : pendingMoves) {
                moveAnimations.add(holder);
                // Starts from the translationY that animateMove set and ends at 0, so the row
                // glides into its new slot.
                ObjectAnimator moveAnimation = ObjectAnimator.ofFloat(holder.itemView, "translationY", holder.itemView.getTranslationY(), 0);
                moveAnimation.setDuration(500);
                moveAnimation.addListener(new MoveAnimationListener(this,holder));
                moveAnimation.start();
            }
            pendingMoves.clear();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {

    }

    @Override
    public void endAnimations() {

    }

    @Override
    public boolean isRunning() {

        return !pendingRemovals.isEmpty() || !removeAnimations.isEmpty() || !pendingMoves.isEmpty() || !moveAnimations.isEmpty();
    }
}
