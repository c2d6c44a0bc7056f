package com.solnoren.cleanmaster;

/** Animation ids that the screens read by name, as R gives them. */
public final class AnimationResIds {
    public static final int base_item_animation_from_right = R.anim.base_item_animation_from_right;
}
