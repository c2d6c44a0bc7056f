package com.solnoren.cleanmaster;

/** Animation ids that the screens read by name, as R gives them. */
public final class CommonAnimRes {
    public static final int flipper_in = R.anim.flipper_in;
    public static final int flipper_out = R.anim.flipper_out;
}
