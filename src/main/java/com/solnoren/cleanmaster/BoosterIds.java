/*
 * Copies the R.id values the booster screens use into constants with the same names, so those
 * screens can read view ids through one class.
 */
package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class BoosterIds {
    /**
     * Each right-hand id must be declared in some resource, or the R reference fails to compile.
     */
    public static final int base_heard = R.id.base_heard;
    public static final int base_heard_title = R.id.base_heard_title;
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
    public static final int booster_btn = R.id.booster_btn;
    public static final int booster_direction = R.id.booster_direction;
    public static final int booster_phone_icon = R.id.booster_phone_icon;
    public static final int booster_phone_memory_tv = R.id.booster_phone_memory_tv;
    public static final int booster_scan_rv = R.id.booster_scan_rv;
    public static final int junk_title_layout = R.id.junk_title_layout;
    public static final int scan_size = R.id.scan_size;
    /**
     * select_cb is also the checkbox id that AppRowAdapter.Holder looks up in each row.
     */
    public static final int select_cb = R.id.select_cb;
    public static final int select_size = R.id.select_size;
}
