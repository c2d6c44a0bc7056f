package com.solnoren.cleanmaster;

/** String ids that the screens read by name, as R gives them. */
public final class NotificationStringRes {
    public static final int module_name = R.string.module_name;
}
