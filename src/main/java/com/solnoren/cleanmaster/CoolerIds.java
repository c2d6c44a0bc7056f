/*
 * Copies the R.id values the cooler screens use into constants with the same names; several, such
 * as base_heard_title, booster_direction and junk_title_layout, are the same R.id entries that
 * BoosterIds copies.
 */
package com.solnoren.cleanmaster;

/** View ids that the screens read by name, as R gives them. */
public final class CoolerIds {
    public static final int base_heard_title = R.id.base_heard_title;
    public static final int base_title_icon = R.id.base_title_icon;
    public static final int base_title_text = R.id.base_title_text;
    public static final int battery_icon = R.id.battery_icon;
    public static final int battery_result_msg = R.id.battery_result_msg;
    public static final int booster_direction = R.id.booster_direction;
    public static final int cooler_btn = R.id.cooler_btn;
    public static final int cooler_rv = R.id.cooler_rv;
    public static final int junk_title_layout = R.id.junk_title_layout;
    /**
     * select_cb is the row checkbox id that AppRowAdapter.Holder binds.
     */
    public static final int select_cb = R.id.select_cb;
    public static final int temperature = R.id.temperature;
}
