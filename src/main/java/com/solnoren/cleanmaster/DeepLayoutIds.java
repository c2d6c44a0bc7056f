package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class DeepLayoutIds {
    public static final int activity_deep_optimization = R.layout.activity_deep_optimization;
    public static final int activity_deep_optimization_result = R.layout.activity_deep_optimization_result;
}
