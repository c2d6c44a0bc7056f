package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class Layouts {
    public static final int activity_battery_result = R.layout.activity_battery_result;
    public static final int activity_battery_saver = R.layout.activity_battery_saver;
}
