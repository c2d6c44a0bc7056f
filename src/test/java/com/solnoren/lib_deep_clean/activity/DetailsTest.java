/*
 * Robolectric tests for the detail screens opened from deep clean: MediaActivity for audio or
 * video, PictureActivity for a picture grid, and AppActivity for installed apps. The media helper
 * builds a MediaActivity from an intent carrying the file list and the audio flag, then settles
 * for 500 ms; the row helper fetches a laid-out item view by adapter position. The media and
 * picture tests follow one pattern. Every item starts checked, and the select-all box and the
 * Delete button follow the checked set. Delete stays hidden until Host.draw has run the list for
 * 1000 ms. Deleting removes the checked files from disk and from the adapter.
 */
package com.solnoren.lib_deep_clean.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.PictureDetailsAdapter;
import com.solnoren.cleanmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import static com.solnoren.lib_deep_clean.DeepCleanActivityTest.size;
import static com.solnoren.lib_deep_clean.DeepCleanActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * The holder at that position must already be laid out, which is why callers settle or draw
     * first.
     */
    static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * KEY_AUDIO_OR_VIDEO true gives the audio title and false the video title, as the two media
     * tests check.
     */
    static MediaActivity media(boolean audio, File... files) {
        Intent intent = new Intent().putExtra("KEY_AUDIO_DATA", new ArrayList<>(Arrays.asList(files))).putExtra("KEY_AUDIO_OR_VIDEO", audio);
        MediaActivity media = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        Host.settle(500);
        return media;
    }

    @Test
    public void audioStartsAllCheckedAndDeletesTheCheckedFile() {
        Host.mountStorage();
        Host.mediaStore();
        File a = Host.file("Music/a.mp3", 1000);
        File b = Host.file("Music/b.mp3", 3000);
        MediaActivity media = media(true, a, b);
        String selectAll = media.getString(R.string.select_all);

        assertEquals(media.getString(R.string.my_audio), text(media.titleView));
        // With both files checked, the label reads select-all followed by the 4000-byte total.
        assertEquals(selectAll + "(" + size(4000) + ")", text(media.selectSizeView));
        assertEquals(View.GONE, media.deleteButton.getVisibility());
        // Delete shows once the rows have slid in.
        Host.draw(media.detailsList, 1000);
        assertEquals(View.VISIBLE, media.deleteButton.getVisibility());
        assertEquals(media.getString(R.string.delete, size(4000)), text(media.deleteButton));

        // Tapping row 1 unchecks b.mp3 (3000 bytes), leaving 1000 for Delete. The size suffix
        // drops from the label once not all items are checked.
        row(media.detailsList, 1).performClick();
        assertFalse(media.adapter.checkedStates.get(1));
        assertEquals(media.getString(R.string.delete, size(1000)), text(media.deleteButton));
        assertEquals(selectAll, text(media.selectSizeView));

        // Only a.mp3 is checked, so only it leaves disk, and the adapter keeps b alone with one
        // row.
        media.deleteButton.performClick();
        Host.settle(0);
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList(b), media.adapter.files);
        assertEquals(1, media.detailsList.getChildCount());

        // Handed a shorter list, the adapter keeps no selection past its end.
        media.adapter.setFiles(new ArrayList<>(Arrays.asList(b, b)));
        // After the two-item list, the one-item list must drop the selection at index 1. The 3000
        // is b counted once.
        media.adapter.setFiles(new ArrayList<>(Arrays.asList(b)));
        assertEquals(size(3000), media.adapter.getSelectedSize());
    }

    @Test
    public void videoSelectAllAndOneByOneRules() {
        Host.mountStorage();
        Host.mediaStore();
        File c = Host.file("Movies/c.mp4", 5000);
        File d = Host.file("Movies/d.mp4", 2000);
        MediaActivity media = media(false, c, d);
        String selectAll = media.getString(R.string.select_all);
        assertEquals(media.getString(R.string.my_video), text(media.titleView));

        // The box starts checked (all are): one tap clears all, the next checks all again.
        media.selectAllBox.performClick();
        // The checked states are compared through their values in order, and both are false.
        assertEquals(Arrays.asList(false, false), new ArrayList<>(media.adapter.checkedStates.values()));
        // The main looper is idled before the row's own box is read.
        ShadowLooper.idleMainLooper();
        assertFalse(((CheckBox) row(media.detailsList, 0).findViewById(R.id.audio_details_cb)).isChecked());
        assertEquals(View.GONE, media.deleteButton.getVisibility());
        media.selectAllBox.performClick();
        assertEquals(selectAll + "(" + size(7000) + ")", text(media.selectSizeView));
        assertEquals(View.VISIBLE, media.deleteButton.getVisibility());

        // One by one: none checked hides Delete and unchecks the box; all checked checks it.
        row(media.detailsList, 0).findViewById(R.id.audio_details_cb).performClick();
        row(media.detailsList, 1).performClick();
        assertFalse(media.selectAllBox.isChecked());
        assertEquals(View.GONE, media.deleteButton.getVisibility());
        row(media.detailsList, 1).performClick();
        assertEquals(media.getString(R.string.delete, size(2000)), text(media.deleteButton));
        row(media.detailsList, 0).performClick();
        assertTrue(media.selectAllBox.isChecked());
        assertEquals(selectAll + "(" + size(7000) + ")", text(media.selectSizeView));
        // Some checked: the box checks all.
        row(media.detailsList, 0).performClick();
        media.selectAllBox.performClick();
        assertEquals(Arrays.asList(true, true), new ArrayList<>(media.adapter.checkedStates.values()));

        // Delete goes through the video table.
        media.deleteButton.performClick();
        Host.settle(0);
        // Both files were checked, so both are gone and the adapter is empty.
        assertFalse(c.exists() || d.exists());
        assertEquals(0, media.adapter.getItemCount());
    }

    @Test
    public void pictureGridSelectsAndDeletesTheCheckedPictures() {
        Host.mountStorage();
        Host.mediaStore();
        File e = Host.file("DCIM/e.jpg", 2000);
        File f = Host.file("DCIM/f.jpg", 6000);
        // Pictures travel under KEY_PICTURE_DATA. e is 2000 bytes and f is 6000, 8000 in all.
        Intent intent = new Intent().putExtra("KEY_PICTURE_DATA", new ArrayList<>(Arrays.asList(e, f)));
        PictureActivity pictures = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        Host.settle(500);
        PictureDetailsAdapter adapter = pictures.adapter;
        RecyclerView grid = pictures.pictureList;

        assertEquals(pictures.getString(R.string.my_picture), text(pictures.titleView));
        assertEquals(pictures.getString(R.string.select_all) + "(" + size(8000) + ")", text(pictures.selectSizeView));
        assertEquals(View.GONE, pictures.deleteButton.getVisibility());
        Host.draw(grid, 1000);
        assertEquals(View.VISIBLE, pictures.deleteButton.getVisibility());

        // A tap on the cell or on its box flips it.
        row(grid, 1).findViewById(R.id.picture_details_cb).performClick();
        assertFalse(adapter.checkedStates.get(1));
        assertEquals(pictures.getString(R.string.delete, size(2000)), text(pictures.deleteButton));
        pictures.selectAllBox.performClick();
        assertTrue(adapter.checkedStates.get(1));
        // Row taps uncheck f and then e, so none is checked: the box clears and Delete hides. A
        // last tap on row 1 checks f alone.
        row(grid, 1).performClick();
        row(grid, 0).performClick();
        assertFalse(pictures.selectAllBox.isChecked());
        assertEquals(View.GONE, pictures.deleteButton.getVisibility());
        row(grid, 1).performClick();

        // Only f is deleted; e stays and is the adapter's only file.
        pictures.deleteButton.performClick();
        Host.settle(0);
        assertFalse(f.exists());
        assertTrue(e.exists());
        assertEquals(Arrays.asList(e), adapter.files);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void installedAppsUninstallAndDropARemovedPackage() {
        // Two apps are installed; Notes, at 20,000 bytes, is the second row.
        Host.installApp("com.example.game", "Game", 10_000);
        Host.installApp("com.example.notes", "Notes", 20_000);
        AppActivity apps = Robolectric.buildActivity(AppActivity.class).setup().get();
        Host.settle(0);
        RecyclerView list = apps.appList;
        assertEquals(apps.getString(R.string.my_app), text(apps.titleView));
        assertEquals(2, list.getChildCount());
        assertEquals("Notes", text(row(list, 1).findViewById(R.id.app_name)));
        assertEquals(size(20_000), text(row(list, 1).findViewById(R.id.app_item_size)));

        // The row's uninstall button starts ACTION_DELETE with a package URI built from that app's
        // package name.
        row(list, 1).findViewById(R.id.uninstall_btn).performClick();
        Intent uninstall = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.notes", uninstall.getDataString());

        // A package-removed broadcast for the game drops its row, so Notes moves up to position 0.
        apps.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.fromParts("package", "com.example.game", null)));
        Host.settle(0);
        assertEquals(1, apps.adapter.getItemCount());
        assertEquals("Notes", text(row(list, 0).findViewById(R.id.app_name)));
    }
}
