/*
 * Checks how JunkScanner sorts files on mounted storage into its apk, log, temp and big-file
 * groups, how it adds up their sizes and how it reports progress. The scan runs on a separate
 * thread, as it would in the app. The callbacks are collected, and the main looper is idled so
 * that posted progress calls have run before the asserts.
 */
package com.solnoren.cleanmaster;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class JunkScannerTest {

    /**
     * Sorted so that the asserts do not depend on the order in which the scanner walks folders.
     */
    static List<String> names(List<JunkItem> items) {
        List<String> names = new ArrayList<>();
        for (JunkItem item : items) {
            names.add(item.name);
        }
        names.sort(null);
        return names;
    }

    @Test
    public void sortsEachFileIntoOneGroupByNameThenSize() throws Exception {
        Host.mountStorage();
        long mib10 = 10 * 1024 * 1024;
        // A.APK is over 10 MiB yet lands only in the apk group, so the name decides first.
        // edge.bin at exactly 10 MiB counts as big, while under.bin, one byte less, and the bare
        // name tmp match no group.
        Host.file("A.APK", mib10 + 1);
        Host.file("deep/er/s.Log", 1);
        Host.file("c.temp", 2);
        Host.file("d.tmp", 3);
        Host.file("edge.bin", mib10);
        Host.file("under.bin", mib10 - 1);
        Host.file("tmp", 4);
        JunkScanner scanner = JunkScanner.getInstance();
        // The scanner is one for the app: start clean, as JunkActivity does.
        scanner.totalSize = 0;
        for (List<JunkItem> group : List.of(scanner.apkItems, scanner.logItems, scanner.tempItems, scanner.bigFileItems)) {
            group.clear();
        }
        List<String> progress = new ArrayList<>();
        List<List<JunkItem>> found = new ArrayList<>();
        Thread thread = new Thread(() -> scanner.scan(new JunkScanner.ScanCallback() {
            @Override
            public void onProgress(String path) {
                progress.add(Looper.myLooper() == Looper.getMainLooper() ? path : "off main");
            }

            @Override
            public void onFinished(List<JunkItem> apk, List<JunkItem> log, List<JunkItem> temp, List<JunkItem> bigFile) {
                found.add(apk);
                found.add(log);
                found.add(temp);
                found.add(bigFile);
            }

            @Override
            public void onError(String message) {
            }
        }));
        thread.start();
        thread.join();
        // The thread has ended, but what it posted to the main looper runs only once the looper is
        // idled here.
        Host.settle(0);
        assertEquals(List.of("A.APK"), names(found.get(0)));
        assertEquals(List.of("s.Log"), names(found.get(1)));
        assertEquals(List.of("c.temp", "d.tmp"), names(found.get(2)));
        assertEquals(List.of("edge.bin"), names(found.get(3)));
        // The sum of the five files found: (mib10 + 1) + 1 + 2 + 3 + mib10, with under.bin and tmp
        // left out.
        assertEquals(2 * mib10 + 1 + 1 + 2 + 3, scanner.totalSize);
        // The count of seven matches the seven files written, found or not, and no call may arrive
        // off the main thread.
        assertEquals(7, progress.size());
        assertEquals(false, progress.contains("off main"));
    }
}
