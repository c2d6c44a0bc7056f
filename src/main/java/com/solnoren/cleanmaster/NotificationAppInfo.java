package com.solnoren.cleanmaster;

import android.graphics.drawable.Drawable;

/**
 * One app as the lists show it. size is the installed size in MB, rounded up.
 */
public class NotificationAppInfo {
    public final String packageName;
    public final String appName;
    public final Drawable appIcon;
    public long size;

    public NotificationAppInfo(String packageName, String appName, Drawable appIcon) {
        this.packageName = packageName;
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
