package com.solnoren.cleanmaster;

/** Drawable ids that the screens read by name, as R gives them. */
public final class DeepCleanDrawables {
    public static final int icon_selected_b = R.drawable.icon_selected_b;
    public static final int icon_unselected_grey = R.drawable.icon_unselected_grey;
    public static final int nav_icon_white = R.drawable.nav_icon_white;
}
