package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class Strings {
    public static final int battery_saver = R.string.battery_saver;
    public static final int battery_scan_heard = R.string.battery_scan_heard;
    public static final int battery_success_msg_result = R.string.battery_success_msg_result;
}
