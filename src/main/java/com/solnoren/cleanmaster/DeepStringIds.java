package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class DeepStringIds {
    public static final int deep_optimize = R.string.deep_optimize;
}
