package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class JunkLayoutIds {
    public static final int activity_deep_clean_result = R.layout.activity_deep_clean_result;
    public static final int activity_junk = R.layout.activity_junk;
}
