/*
 * Chains the booster screen's animations: when the animation it listens to ends, it makes
 * activity.boosterBtn visible and plays the same Animation object on the button.
 */
package com.solnoren.cleanmaster;

import android.view.View;
import android.view.animation.Animation;

import com.solnoren.lib_booster.ui.BoosterScanActivity;

/**
 * When the booster's row animation ends, shows the Boost button with that same animation.
 */
public class BoosterLayoutAnimListener implements Animation.AnimationListener {
    public final BoosterScanActivity activity;

    public BoosterLayoutAnimListener(BoosterScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The button is made visible first, since a hidden view would not show the animation.
        activity.boosterBtn.setVisibility(View.VISIBLE);
        activity.boosterBtn.startAnimation(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
