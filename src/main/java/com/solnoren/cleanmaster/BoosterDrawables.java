package com.solnoren.cleanmaster;

/** Drawable ids that the screens read by name, as R gives them. */
public final class BoosterDrawables {
    public static final int icon_down = R.drawable.icon_down;
    public static final int icon_finish = R.drawable.icon_finish;
    public static final int icon_selected = R.drawable.icon_selected;
    public static final int icon_unselected = R.drawable.icon_unselected;
    public static final int icon_up = R.drawable.icon_up;
    public static final int nav_icon_white = R.drawable.nav_icon_white;
}
