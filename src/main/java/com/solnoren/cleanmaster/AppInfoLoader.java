/*
 * Asks the media store for audio, video and image file paths and totals their lengths, and lists
 * installed non-system apps with label, icon, APK length and first-install time. loadAppJunk runs
 * loadInstalledApps, overwrites each app's size with the recursive size of its external cache
 * folder and keeps only apps above zero. Each format*Size call reloads its file list, since
 * nothing is cached, and every method reads the disk, media store or package manager at the moment
 * it is called.
 */
package com.solnoren.cleanmaster;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the deep-clean screens show: the media store's audio, video and picture files, and
 * the installed apps (neither system apps nor this one).
 */
public class AppInfoLoader {
    public static ArrayList<File> loadAudioFiles(Context context) {
        return loadFiles(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
    }

    public static ArrayList<File> loadVideoFiles(Context context) {
        return loadFiles(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
    }

    public static ArrayList<File> loadPictureFiles(Context context) {
        return loadFiles(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public static String formatAudioSize(Context context) {
        return formatSize(context, loadAudioFiles(context));
    }

    public static String formatVideoSize(Context context) {
        return formatSize(context, loadVideoFiles(context));
    }

    public static String formatPictureSize(Context context) {
        return formatSize(context, loadPictureFiles(context));
    }

    /** The files of a media table's _data column that exist on disk. */
    public static ArrayList<File> loadFiles(Context context, Uri uri) {
        ArrayList<File> files = new ArrayList<>();
        // Only the _data path column is requested; try-with-resources closes the cursor, and a
        // null cursor skips the loop and gives an empty list.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                File file = new File(cursor.getString(cursor.getColumnIndexOrThrow("_data")));
                // Rows whose file no longer exists are dropped, so the list and any size total
                // cover only files present now.
                if (file.exists()) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    public static String formatSize(Context context, List<File> files) {
        long total = 0;
        for (File file : files) {
            // File.length() gives 0 for a file deleted since loading, so such a file adds nothing
            // to the total.
            total += file.length();
        }
        return Formatter.formatFileSize(context, total);
    }

    /** Installed apps whose cache on external storage (Android/data/package/cache) holds bytes, with that size. */
    public static List<AppInfo> loadAppJunk(Context context) {
        List<AppInfo> junk = new ArrayList<>();
        for (AppInfo app : loadInstalledApps(context)) {
            // For package a.b the folder is external storage plus Android/data/a.b/cache; this
            // replaces the APK length that loadInstalledApps stored in size.
            app.size = folderSize(new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.packageName + "/cache"));
            if (app.size > 0) {
                junk.add(app);
            }
        }
        return junk;
    }

    public static long folderSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or a missing path, which ends the recursion: a
        // file counts its length, a missing path 0. Example: a folder with files of 10 and 20
        // bytes and a subfolder holding 5 gives 35.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    public static List<AppInfo> loadInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Apps with the system flag and this app itself are left out of every list built from
            // here.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            AppInfo app = new AppInfo();
            app.packageName = info.packageName;
            app.name = String.valueOf(pm.getApplicationLabel(info));
            app.icon = pm.getApplicationIcon(info);
            // Here size is the APK's length in bytes; a null sourceDir gives 0.
            app.size = info.sourceDir == null ? 0 : new File(info.sourceDir).length();
            try {
                app.installTime = pm.getPackageInfo(info.packageName, 0).firstInstallTime;
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled meanwhile: no install time.
            }
            apps.add(app);
        }
        return apps;
    }
}
