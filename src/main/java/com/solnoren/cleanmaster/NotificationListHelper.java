package com.solnoren.cleanmaster;

import android.service.notification.StatusBarNotification;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the status bar through the connected NotificationCleanService.
 */
public class NotificationListHelper {
    /** The active notifications, or null while the listener is not connected. */
    public static List<StatusBarNotification> getActiveNotifications() {
        NotificationCleanService service = NotificationCleanService.instance;
        return service == null ? null : Arrays.asList(service.getActiveNotifications());
    }
}
