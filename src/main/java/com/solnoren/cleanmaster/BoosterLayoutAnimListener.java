package com.solnoren.cleanmaster;

import android.view.animation.Animation;

import com.solnoren.lib_booster.ui.BoosterScanActivity;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class BoosterLayoutAnimListener implements Animation.AnimationListener {
    public BoosterLayoutAnimListener(BoosterScanActivity activity) {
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
