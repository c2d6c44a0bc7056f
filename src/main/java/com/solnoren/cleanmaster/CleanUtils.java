package com.solnoren.cleanmaster;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.solnoren.lib_notification_manager.activity.PermissionActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static helpers. The application context and prefs are handed in once by CleanApplication,
 * before any screen reads them.
 */
public final class CleanUtils {
    public static Context context;
    public static SharedPreferences prefs;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
        prefs = context.getSharedPreferences("clean_master", Context.MODE_PRIVATE);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The apps of the running processes, each package once, without this app. Another app's
     * process memory can't be read, so the size is that of its installed APK.
     */
    public static List<NotificationAppInfo> getRunningApps() {
        List<NotificationAppInfo> apps = new ArrayList<>();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return apps;
        }
        Set<String> seen = new HashSet<>();
        seen.add(context.getPackageName());
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pkgList == null) {
                continue;
            }
            for (String packageName : process.pkgList) {
                if (seen.add(packageName)) {
                    apps.add(getAppInfo(context, packageName));
                }
            }
        }
        return apps;
    }

    /**
     * Label, icon and APK size of one package. A package that isn't installed keeps its name as
     * label, the default icon and size 0.
     */
    public static NotificationAppInfo getAppInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            NotificationAppInfo app = new NotificationAppInfo(packageName, String.valueOf(pm.getApplicationLabel(info)), pm.getApplicationIcon(info));
            if (info.sourceDir != null) {
                app.size = (new File(info.sourceDir).length() + 999_999) / 1_000_000;
            }
            return app;
        } catch (PackageManager.NameNotFoundException e) {
            return new NotificationAppInfo(packageName, packageName, pm.getDefaultActivityIcon());
        }
    }

    /**
     * The used share (0..1) of the external storage.
     */
    public static float getMemoryUsage() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        long total = stat.getBlockCountLong();
        if (total == 0) {
            return 0f;
        }
        return (float) (total - stat.getAvailableBlocksLong()) / total;
    }

    public static void dispatchSizeUpdate(SizeCallback callback, ValueAnimator animation) {
        callback.showSize((long) (float) animation.getAnimatedValue());
    }

    /**
     * Whether this app's notification listener has notification access.
     */
    public static boolean isPermissionGranted(Context context) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        return nm.isNotificationListenerAccessGranted(new ComponentName(context, NotificationCleanService.class));
    }

    /**
     * Opens the system's notification-access screen, with the hint overlay over it.
     */
    public static void openPermissionSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        activity.startActivity(new Intent(activity, PermissionActivity.class));
    }
}
