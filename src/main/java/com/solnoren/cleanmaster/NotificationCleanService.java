package com.solnoren.cleanmaster;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The app's notification listener. While connected it is instance, whose active notifications
 * NotificationListHelper reads; it clears what a CleanNotificationEvent asks for and posts a
 * NotificationChangedEvent for every notification that arrives.
 */
public class NotificationCleanService extends NotificationListenerService {
    public static NotificationCleanService instance;

    @Override
    public void onListenerConnected() {
        instance = this;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onListenerDisconnected() {
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    /**
     * With all, every clearable notification is cancelled one by one (ongoing ones stay), else
     * each key.
     */
    @Subscribe
    public void onClean(CleanNotificationEvent event) {
        if (!event.all) {
            for (String key : event.keys) {
                cancelNotification(key);
            }
            return;
        }
        for (StatusBarNotification notification : getActiveNotifications()) {
            if (notification.isClearable()) {
                cancelNotification(notification.getKey());
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification notification) {
        EventBus.getDefault().post(new NotificationChangedEvent());
    }
}
