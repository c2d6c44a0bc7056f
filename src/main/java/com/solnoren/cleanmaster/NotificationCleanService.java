package com.solnoren.cleanmaster;

import android.service.notification.NotificationListenerService;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class NotificationCleanService extends NotificationListenerService {

}
