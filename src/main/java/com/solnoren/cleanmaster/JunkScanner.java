package com.solnoren.cleanmaster;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;


/**
 * Walks the external storage and sorts its files into four groups: a name ending ".apk", ".log",
 * ".tmp" or ".temp" (any case) goes to its group, else a file of at least BIG_FILE_BYTES is a big
 * file, else it is no junk. Runs on the caller's thread, but delivers onProgress on the main
 * thread; onFinished and onError come on the scan thread. The caller clears the lists before a
 * scan.
 */
public class JunkScanner {
    public static final long BIG_FILE_BYTES = 10 * 1024 * 1024;
    private static final JunkScanner INSTANCE = new JunkScanner();

    public List<JunkItem> apkItems = new ArrayList<>();
    public List<JunkItem> logItems = new ArrayList<>();
    public List<JunkItem> tempItems = new ArrayList<>();
    public List<JunkItem> bigFileItems = new ArrayList<>();
    public long totalSize;

    public interface ScanCallback {
        void onProgress(String path);

        void onFinished(List<JunkItem> apkItems, List<JunkItem> logItems, List<JunkItem> tempItems, List<JunkItem> bigFileItems);

        void onError(String message);
    }

    public static JunkScanner getInstance() {
        return INSTANCE;
    }

    public void scan(ScanCallback callback) {
        File root = Environment.getExternalStorageDirectory();
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || root.listFiles() == null) {
            callback.onError(CleanUtils.context.getString(R.string.junk_scan_error));
            return;
        }
        walk(root, new Handler(Looper.getMainLooper()), callback);
        callback.onFinished(apkItems, logItems, tempItems, bigFileItems);
    }

    private void walk(File dir, Handler main, ScanCallback callback) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                walk(file, main, callback);
                continue;
            }
            String path = file.getPath();
            main.post(() -> callback.onProgress(path));
            String name = file.getName().toLowerCase(Locale.ROOT);
            List<JunkItem> group = name.endsWith(".apk") ? apkItems
                    : name.endsWith(".log") ? logItems
                    : name.endsWith(".tmp") || name.endsWith(".temp") ? tempItems
                    : file.length() >= BIG_FILE_BYTES ? bigFileItems : null;
            if (group != null) {
                group.add(new JunkItem(path, file.getName(), file.length()));
                totalSize += file.length();
            }
        }
    }
}
