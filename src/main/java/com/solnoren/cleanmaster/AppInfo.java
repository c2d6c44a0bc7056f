package com.solnoren.cleanmaster;

import android.graphics.drawable.Drawable;

/**
 * An installed app as the deep-clean lists show it. size is its APK's bytes, or, in the app-junk
 * list, the bytes of its external cache.
 */
public class AppInfo {
    public String packageName;
    public String name;
    public Drawable icon;
    public long size;
    public long installTime;

    public long getSize() {
        return size;
    }
}
