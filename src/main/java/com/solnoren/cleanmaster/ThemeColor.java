package com.solnoren.cleanmaster;

/**
 * The status bar colour a screen asks BaseActivity for.
 */
public enum ThemeColor {
    WHITE(R.color.theme_white),
    PURPLE(R.color.theme_purple);

    public final int colorRes;

    ThemeColor(int colorRes) {
        this.colorRes = colorRes;
    }
}
