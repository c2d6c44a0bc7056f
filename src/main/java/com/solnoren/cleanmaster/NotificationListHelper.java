package com.solnoren.cleanmaster;

import android.service.notification.StatusBarNotification;

import java.util.List;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class NotificationListHelper {
    public static List<StatusBarNotification> getActiveNotifications() {
        return null;
    }

}
