package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class CommonLayoutRes {
    public static final int activity_net_work = R.layout.activity_net_work;
    public static final int activity_net_work_result = R.layout.activity_net_work_result;
    public static final int item_net_work = R.layout.item_net_work;
}
