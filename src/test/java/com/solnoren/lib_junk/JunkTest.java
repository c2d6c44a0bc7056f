package com.solnoren.lib_junk;

import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;

import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.JunkCleanState;
import com.solnoren.cleanmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JunkTest {
    static final long BIG = 11 * 1024 * 1024;

    static String size(long bytes) {
        return Formatter.formatFileSize(Host.context(), bytes);
    }

    /** The storage, scanned by the screen. */
    static JunkActivity scan() {
        Host.mountStorage();
        Host.file("Download/a.apk", 2000);
        Host.file("logs/x.log", 3000);
        Host.file("t.tmp", 500);
        Host.file("Movies/big.bin", BIG);
        Host.file("keep.txt", 100);
        JunkActivity junk = Robolectric.buildActivity(JunkActivity.class).setup().get();
        Host.settle(0);
        return junk;
    }

    @Test
    public void scanShowsFourGroupsWithHeadersAndGroupBoxes() {
        JunkActivity junk = scan();
        assertEquals(size(2000), junk.apkSizeText.getText().toString());
        assertEquals(size(3000), junk.logSizeText.getText().toString());
        assertEquals(size(500), junk.tempSizeText.getText().toString());
        assertEquals(size(BIG), junk.bigFileSizeText.getText().toString());
        assertEquals(Arrays.asList("a.apk", "x.log", "t.tmp", "big.bin"), Arrays.asList(junk.apkAdapter.items.get(0).name,
                junk.logAdapter.items.get(0).name, junk.tempAdapter.items.get(0).name, junk.bigFileAdapter.items.get(0).name));
        assertEquals(4, junk.apkAdapter.getItemCount() + junk.logAdapter.getItemCount() + junk.tempAdapter.getItemCount() + junk.bigFileAdapter.getItemCount());
        assertEquals(View.INVISIBLE, junk.scanPathText.getVisibility());
        assertEquals(View.VISIBLE, junk.cleanButton.getVisibility());

        assertEquals(View.GONE, junk.tempRecycler.getVisibility());
        junk.tempLayout.performClick();
        assertEquals(View.VISIBLE, junk.tempRecycler.getVisibility());
        junk.tempLayout.performClick();
        assertEquals(View.GONE, junk.tempRecycler.getVisibility());

        // The group box clears its rows, then selects them again; the size follows.
        junk.bigFileCheckBox.performClick();
        assertEquals(0, junk.bigFileAdapter.getSelectedCount());
        assertEquals(size(0), junk.bigFileSizeText.getText().toString());
        junk.bigFileCheckBox.performClick();
        assertEquals(1, junk.bigFileAdapter.getSelectedCount());
        assertEquals(size(BIG), junk.bigFileSizeText.getText().toString());
    }

    @Test
    public void cleanDeletesTheSelectedFilesAndShowsTheirSize() {
        JunkActivity junk = scan();
        junk.logLayout.performClick();
        ShadowLooper.idleMainLooper();
        View row = junk.logRecycler.findViewHolderForAdapterPosition(0).itemView;
        row.performClick();
        assertFalse(((CheckBox) row.findViewById(R.id.select_cb)).isChecked());
        assertFalse(junk.logCheckBox.isChecked());
        assertEquals(size(0), junk.logSizeText.getText().toString());

        JunkCleanState.cleaned = false;
        junk.cleanButton.performClick();
        assertTrue(junk.isFinishing());
        Intent clean = shadowOf(junk).getNextStartedActivity();
        assertEquals(JunkResultActivity.class.getName(), clean.getComponent().getClassName());

        JunkResultActivity result = Robolectric.buildActivity(JunkResultActivity.class, clean).setup().get();
        Host.settle(0);
        assertEquals("", result.successText.getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        File root = Environment.getExternalStorageDirectory();
        for (String path : new String[]{"Download/a.apk", "logs/x.log", "t.tmp", "Movies/big.bin", "keep.txt"}) {
            assertEquals(path, path.equals("logs/x.log") || path.equals("keep.txt"), new File(root, path).exists());
        }
        assertEquals(result.getString(R.string.junk_success_tv, size(2000 + 500 + BIG)), result.successText.getText().toString());
        assertFalse(JunkCleanState.cleaned);

        // Opened again without a fresh clean, it says there is nothing left.
        result = Robolectric.buildActivity(JunkResultActivity.class, new Intent()).setup().get();
        Host.settle(1000);
        assertEquals(result.getString(R.string.junk_result_msg), result.successText.getText().toString());
    }

    @Test
    public void groupBoxSelectsAllWhenSomeAreSelected() {
        Host.file("logs/y.log", 1000);
        JunkActivity junk = scan();
        junk.logLayout.performClick();
        ShadowLooper.idleMainLooper();
        junk.logRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        junk.logCheckBox.performClick();
        assertEquals(2, junk.logAdapter.getSelectedCount());
        assertEquals(size(4000), junk.logSizeText.getText().toString());
    }

    @Test
    public void unmountedStorageShowsTheError() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        JunkActivity junk = Robolectric.buildActivity(JunkActivity.class).setup().get();
        Host.settle(0);
        assertEquals(junk.getString(R.string.junk_scan_error), junk.sizeText.getText().toString());
        assertEquals(View.GONE, junk.cleanButton.getVisibility());
    }
}
