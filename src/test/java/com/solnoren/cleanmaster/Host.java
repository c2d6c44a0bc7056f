package com.solnoren.cleanmaster;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBatteryManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's side of a run under Robolectric: what a device would hold (mounted storage and its
 * files, other installed apps and their processes, battery readings), set up by the tests and
 * the start command alike.
 */
public final class Host {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Mounts external storage (1,000,000 blocks of 4096 bytes, 250,000 free) and returns its root. */
    public static File mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        ShadowStatFs.registerStats(root, 1_000_000, 250_000, 250_000);
        return root;
    }

    /** Writes a file of the given size under the storage root, making its folders. */
    public static File file(String relativePath, long size) {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    /** Installs another app whose APK is a file of apkBytes bytes. */
    public static void installApp(String packageName, String label, long apkBytes) {
        File apk = new File(context().getCacheDir(), packageName + ".apk");
        try (RandomAccessFile raf = new RandomAccessFile(apk, "rw")) {
            raf.setLength(apkBytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = label;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /** Runs one process for each package, besides this app's own. */
    public static void runProcesses(String... packageNames) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String packageName : packageNames) {
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(packageName, processes.size() + 2, new String[]{packageName});
            processes.add(process);
        }
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo(context().getPackageName(), 1, new String[]{context().getPackageName()});
        processes.add(own);
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** Sets the charge percent and sends the sticky battery broadcast with the temperature in tenths of a degree. */
    public static void battery(int percent, int tenthsCelsius) {
        ShadowBatteryManager battery = shadowOf((BatteryManager) context().getSystemService(Context.BATTERY_SERVICE));
        battery.setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
        changed.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsCelsius);
        changed.putExtra(BatteryManager.EXTRA_LEVEL, percent);
        context().sendStickyBroadcast(changed);
    }

    /** Lets the screens' worker threads end, then runs what they posted and what is due within the given time. */
    public static void settle(long millis) {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Registers the media store stand-in (stubs/test) for authority "media". */
    public static void mediaStore() {
        Robolectric.setupContentProvider(MediaStoreStub.class, "media");
    }

    /** Grants the app notification access and connects its listener (in place of an earlier test's), as the system then does. */
    public static NotificationCleanService connectListener() {
        shadowOf(context().getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(context(), NotificationCleanService.class), true);
        if (NotificationCleanService.instance != null) {
            NotificationCleanService.instance.onListenerDisconnected();
        }
        NotificationCleanService service = Robolectric.setupService(NotificationCleanService.class);
        service.onListenerConnected();
        return service;
    }

    /** Posts another app's notification with this text to the status bar and tells the listener; returns its key. */
    public static String postNotification(NotificationCleanService service, int id, String text, boolean ongoing) {
        Notification notification = new Notification.Builder(context(), "default").setContentText(text).setOngoing(ongoing).build();
        String key = shadowOf(service).addActiveNotification("com.other.app", id, notification);
        service.onNotificationPosted(service.getActiveNotifications(new String[]{key})[0]);
        return key;
    }

    /** The host never draws: draws the view every 50 ms, as frames would, so its layout animation runs to its end. */
    public static void draw(View view, long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        for (long t = 0; t <= millis; t += 50) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(view, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            view.draw(canvas);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
