package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class CommonStringRes {
    public static final int base_net_optimize = R.string.base_net_optimize;
    public static final int net_msg_1 = R.string.net_msg_1;
    public static final int net_msg_2 = R.string.net_msg_2;
    public static final int net_msg_3 = R.string.net_msg_3;
    public static final int net_msg_4 = R.string.net_msg_4;
}
