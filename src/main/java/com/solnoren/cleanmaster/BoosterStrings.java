package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class BoosterStrings {
    public static final int base_boost = R.string.base_boost;
    public static final int base_phone_booster = R.string.base_phone_booster;
    public static final int booster_phone_tv = R.string.booster_phone_tv;
    public static final int booster_result_msg = R.string.booster_result_msg;
    public static final int booster_running_apps = R.string.booster_running_apps;
}
