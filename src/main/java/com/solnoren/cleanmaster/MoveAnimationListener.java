package com.solnoren.cleanmaster;

import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class MoveAnimationListener extends AnimatorListenerAdapter {
    public MoveAnimationListener(SlideItemAnimator animator, RecyclerView.ViewHolder holder) {
    }

}
