package com.solnoren.cleanmaster;

/** Layout ids that the screens read by name, as R gives them. */
public final class NotificationLayoutRes {
    public static final int activity_notification_guide = R.layout.activity_notification_guide;
    public static final int activity_notification_manager = R.layout.activity_notification_manager;
    public static final int activity_permission = R.layout.activity_permission;
}
