package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class CoolerStrings {
    public static final int base_cpu_cooler = R.string.base_cpu_cooler;
    public static final int cooler_6_minute_msg = R.string.cooler_6_minute_msg;
    public static final int cooler_scan_title_tv = R.string.cooler_scan_title_tv;
}
