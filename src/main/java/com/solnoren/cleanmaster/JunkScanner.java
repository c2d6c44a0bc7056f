package com.solnoren.cleanmaster;

import java.util.ArrayList;
import java.util.List;


/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class JunkScanner {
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
        return new JunkScanner();
    }

    public void scan(ScanCallback callback) {
    }

}
