package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class CommonIdRes {
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
    public static final int net_msg = R.id.net_msg;
    public static final int net_svga = R.id.net_svga;
    public static final int net_work_flipper = R.id.net_work_flipper;
    public static final int result_layout = R.id.result_layout;
}
