/*
 * Holds copies of generated view ids under their resource names, so screens can refer to each view
 * through this class instead of R directly; each field equals the R.id value of the same name.
 */
package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class Ids {
    public static final int base_heard_title = R.id.base_heard_title;
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
    public static final int batter_clean_btn = R.id.batter_clean_btn;
    public static final int batter_number_tv = R.id.batter_number_tv;
    public static final int batter_scan_rv = R.id.batter_scan_rv;
    public static final int cooler_icon = R.id.cooler_icon;
    public static final int cooler_result_msg = R.id.cooler_result_msg;
    public static final int select_cb = R.id.select_cb;
}
