package com.solnoren.cleanmaster;

import android.view.animation.Animation;

import com.solnoren.lib_notification_manager.activity.NotificationManagerActivity;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class NotificationAnimationListener implements Animation.AnimationListener {
    public NotificationAnimationListener(NotificationManagerActivity activity) {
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
