package com.solnoren.cleanmaster;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class AppInfoLoader {
    public static ArrayList<File> loadAudioFiles(Context context) {
        return new ArrayList<>();
    }

    public static ArrayList<File> loadVideoFiles(Context context) {
        return new ArrayList<>();
    }

    public static ArrayList<File> loadPictureFiles(Context context) {
        return new ArrayList<>();
    }

    public static String formatAudioSize(Context context) {
        return "";
    }

    public static String formatVideoSize(Context context) {
        return "";
    }

    public static String formatPictureSize(Context context) {
        return "";
    }

    public static List<AppInfo> loadAppJunk(Context context) {
        return new ArrayList<>();
    }

    public static List<AppInfo> loadInstalledApps(Context context) {
        return new ArrayList<>();
    }

}
