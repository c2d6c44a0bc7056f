/*
 * Animation callback for the notification manager's list. When the list animation ends, it makes
 * the activity's clean button visible and plays the slide-in-from-right animation on it. The start
 * and repeat callbacks do nothing.
 */
package com.solnoren.cleanmaster;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.solnoren.lib_notification_manager.activity.NotificationManagerActivity;

/**
 * Shows the manager's Clean button, sliding in, once the rows have slid in.
 */
public class NotificationAnimationListener implements Animation.AnimationListener {
    public final NotificationManagerActivity activity;

    public NotificationAnimationListener(NotificationManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The button is made visible first so that the slide-in animation is drawn.
        activity.cleanButton.setVisibility(View.VISIBLE);
        activity.cleanButton.startAnimation(AnimationUtils.loadAnimation(activity, BaseAnimRes.base_item_animation_from_right));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
