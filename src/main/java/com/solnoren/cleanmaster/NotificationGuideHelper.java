package com.solnoren.cleanmaster;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.solnoren.lib_notification_manager.activity.NotificationGuideActivity;

/**
 * Waits, while the user is in the settings screen, for notification access.
 */
public class NotificationGuideHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Checks again every 200 ms until access is granted, then brings NotificationGuideActivity
     * back to the front; its onResume opens the manager.
     */
    public static void waitForPermission(Activity activity) {
        if (!CleanUtils.isPermissionGranted(activity)) {
            handler.postDelayed(() -> waitForPermission(activity), 200);
            return;
        }
        activity.startActivity(new Intent(activity, NotificationGuideActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
