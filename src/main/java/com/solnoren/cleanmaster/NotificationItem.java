package com.solnoren.cleanmaster;

import android.graphics.drawable.Drawable;

/**
 * One clearable notification as the manager lists it; key identifies it to the listener.
 */
public class NotificationItem {
    public final String content;
    public final String appName;
    public final Drawable appIcon;
    public final String key;

    public NotificationItem(String content, String appName, Drawable appIcon, String key) {
        this.content = content;
        this.appName = appName;
        this.appIcon = appIcon;
        this.key = key;
    }
}
