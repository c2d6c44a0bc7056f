package com.solnoren.cleanmaster;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class NotificationGuideHelper {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void waitForPermission(Activity activity) {
    }

}
