package com.solnoren.cleanmaster;

/** Drawable ids that the screens read by name, as R gives them. */
public final class DeepDrawableIds {
    public static final int nav_icon_white = R.drawable.nav_icon_white;
}
