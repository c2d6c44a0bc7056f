package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class CoolerLayouts {
    public static final int cooler_activity_cooler = R.layout.cooler_activity_cooler;
    public static final int cooler_activity_cooler_result = R.layout.cooler_activity_cooler_result;
}
