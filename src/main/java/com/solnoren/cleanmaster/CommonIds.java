package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class CommonIds {
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
}
