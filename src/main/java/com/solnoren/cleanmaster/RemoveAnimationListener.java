package com.solnoren.cleanmaster;

import android.view.animation.Animation;

import androidx.recyclerview.widget.RecyclerView;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class RemoveAnimationListener implements Animation.AnimationListener {
    public RemoveAnimationListener(SlideItemAnimator animator, RecyclerView.ViewHolder holder) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
