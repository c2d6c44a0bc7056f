package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class BoosterLayouts {
    public static final int booster_activity_booster_result = R.layout.booster_activity_booster_result;
    public static final int booster_activity_booster_scan = R.layout.booster_activity_booster_scan;
}
