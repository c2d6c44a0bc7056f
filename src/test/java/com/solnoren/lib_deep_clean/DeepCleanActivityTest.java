/*
 * Robolectric tests for the deep-clean overview screen. It sums audio, video, picture and app-junk
 * files from external storage into four sections, and each section's arrow opens a detail screen.
 * Each test first prepares storage, the media store and installed apps through Host. It then calls
 * open, which builds the activity and settles for 1500 ms before any assertion. The public static
 * size and text helpers are reused by the detail tests.
 */
package com.solnoren.lib_deep_clean;

import android.app.Activity;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.R;
import com.solnoren.lib_deep_clean.activity.AppActivity;
import com.solnoren.lib_deep_clean.activity.MediaActivity;
import com.solnoren.lib_deep_clean.activity.PictureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeepCleanActivityTest {

    /**
     * Builds the expected size string with the platform formatter in the test context, so
     * assertions never hard-code units.
     */
    public static String size(long bytes) {
        return Formatter.formatFileSize(Host.context(), bytes);
    }

    /**
     * Casts to TextView, so callers must pass views found by id that are text views.
     */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static DeepCleanActivity open() {
        DeepCleanActivity deep = Robolectric.buildActivity(DeepCleanActivity.class).setup().get();
        Host.settle(1500);
        return deep;
    }

    @Test
    public void showsStorageAndSectionsAndReloadsASectionOnReturn() {
        Host.mountStorage();
        Host.mediaStore();
        // The audio files total 1000 + 3000 = 4000 bytes, video 5000, and pictures 2000 + 6000 =
        // 8000. The one 4096-byte file under the game's cache becomes the app total; the clean app
        // has no cache file.
        File first = Host.file("Music/a.mp3", 1000);
        Host.file("Music/b.mp3", 3000);
        Host.file("Movies/c.mp4", 5000);
        Host.file("DCIM/d.jpg", 2000);
        Host.file("DCIM/e.jpg", 6000);
        Host.installApp("com.example.game", "Game", 10_000);
        Host.installApp("com.example.clean", "Clean", 10_000);
        Host.file("Android/data/com.example.game/cache/img/1.tmp", 4096);
        DeepCleanActivity deep = open();

        // The ball's 270 is three quarters of 360, the same ratio as the two sizes in the memory
        // text: 3,072,000,000 / 4,096,000,000 = 0.75.
        assertEquals(deep.getString(R.string.deep_clean_memory_tv, size(3_072_000_000L), size(4_096_000_000L)), text(deep.memoryText));
        assertEquals(270f, deep.memoryBall.progress, 0.01f);
        assertEquals(size(4000), text(deep.audioSize));
        assertEquals(size(5000), text(deep.videoSize));
        assertEquals(size(8000), text(deep.pictureSize));
        assertEquals(size(4096), text(deep.findViewById(R.id.app_size)));
        assertEquals(View.GONE, deep.appEmptyLayout.getVisibility());
        assertEquals(2, deep.audioAdapter.getItemCount());
        assertEquals(1, deep.videoAdapter.getItemCount());
        assertEquals(2, deep.pictureAdapter.getItemCount());
        assertEquals(1, deep.appAdapter.getItemCount());
        RecyclerView audioList = deep.findViewById(R.id.audio_rv);
        // a.mp3 sits at position 0 and b.mp3 at position 1 of the audio list.
        assertEquals("b.mp3", text(audioList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.audio_details_name)));

        ShadowActivity shadow = shadowOf(deep);
        // The audio arrow is started for result, with the audio flag true and both files in the
        // serializable list.
        deep.audioNext.performClick();
        ShadowActivity.IntentForResult audio = shadow.getNextStartedActivityForResult();
        assertEquals(MediaActivity.class.getName(), audio.intent.getComponent().getClassName());
        assertTrue(audio.intent.getBooleanExtra("KEY_AUDIO_OR_VIDEO", false));
        assertEquals(2, ((ArrayList<?>) audio.intent.getSerializableExtra("KEY_AUDIO_DATA")).size());
        // The detail screen deleted one file: the section is read again on return.
        assertTrue(first.delete());
        shadow.receiveResult(audio.intent, Activity.RESULT_OK, null);
        // Removing a.mp3 leaves 3000 bytes and one row, and the next arrow tap passes the shorter
        // list.
        assertEquals(size(3000), text(deep.audioSize));
        assertEquals(1, deep.audioAdapter.getItemCount());
        deep.audioNext.performClick();
        assertEquals(1, ((ArrayList<?>) shadow.getNextStartedActivity().getSerializableExtra("KEY_AUDIO_DATA")).size());

        // The video arrow also starts MediaActivity, told apart by KEY_AUDIO_OR_VIDEO being false.
        // Pictures go to PictureActivity under their own extra key.
        deep.videoNext.performClick();
        Intent video = shadow.getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), video.getComponent().getClassName());
        assertFalse(video.getBooleanExtra("KEY_AUDIO_OR_VIDEO", true));
        deep.pictureNext.performClick();
        Intent pictures = shadow.getNextStartedActivity();
        assertEquals(PictureActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(2, ((ArrayList<?>) pictures.getSerializableExtra("KEY_PICTURE_DATA")).size());
        deep.appNext.performClick();
        ShadowActivity.IntentForResult apps = shadow.getNextStartedActivityForResult();
        assertEquals(AppActivity.class.getName(), apps.intent.getComponent().getClassName());
        // The app junk changed meanwhile: its total is counted again on return.
        Host.file("Android/data/com.example.game/cache/img/2.tmp", 1000);
        shadow.receiveResult(apps.intent, Activity.RESULT_OK, null);
        // The added 1000-byte cache file raises the app total from 4096 to 5096.
        assertEquals(size(5096), text(deep.findViewById(R.id.app_size)));
    }

    @Test
    public void emptySectionsKeepTheirEmptyLayoutAndArrowsOpenNothing() {
        // The game's cache folder exists but is empty, so the app section keeps its empty layout
        // like the three media sections.
        File root = Host.mountStorage();
        Host.mediaStore();
        Host.installApp("com.example.game", "Game", 10_000);
        assertTrue(new File(root, "Android/data/com.example.game/cache").mkdirs());
        DeepCleanActivity deep = open();

        for (View empty : new View[]{deep.audioEmptyLayout, deep.videoEmptyLayout, deep.pictureEmptyLayout, deep.appEmptyLayout}) {
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
        assertEquals(View.GONE, deep.findViewById(R.id.audio_rv).getVisibility());
        assertEquals(View.GONE, deep.findViewById(R.id.apps_rv).getVisibility());
        // With every section empty, the audio, video and picture arrows start no activity.
        deep.audioNext.performClick();
        deep.videoNext.performClick();
        deep.pictureNext.performClick();
        assertNull(shadowOf(deep).getNextStartedActivity());
    }

    @Test
    public void opensWithStorageNotMounted() {
        // There is no mountStorage call here. The screen still opens and shows the audio section
        // empty.
        Host.mediaStore();
        DeepCleanActivity deep = open();
        assertEquals(View.VISIBLE, deep.audioEmptyLayout.getVisibility());
    }
}
