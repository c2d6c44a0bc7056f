/*
 * Deletes the files whose paths arrive in the launching intent and shows the result screen.
 * loadData starts one thread per category, and each thread adds each file's length to the shared
 * cleanedBytes under a lock, then deletes the file. initView shows a success message with the byte
 * total formatted for display. When JunkCleanState.cleaned is false, it swaps in a different
 * message and a finish icon. The flag is cleared after being read, so only the first open after a
 * clean shows the success text.
 */
package com.solnoren.lib_junk;

import android.content.Intent;
import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseTitleActivity;
import com.solnoren.cleanmaster.JunkCleanState;
import com.solnoren.cleanmaster.JunkDrawableIds;
import com.solnoren.cleanmaster.JunkIds;
import com.solnoren.cleanmaster.JunkLayoutIds;
import com.solnoren.cleanmaster.JunkStringIds;
import com.solnoren.cleanmaster.ThemeColor;

import java.io.File;
import java.util.ArrayList;

public class JunkResultActivity extends BaseTitleActivity {

    public ImageView titleIcon;
    public TextView titleText;
    public TextView successText;
    public ImageView successIcon;
    /**
     * The running total of bytes to be freed, shared by the four delete threads and changed only
     * inside synchronized blocks on this activity.
     */
    public long cleanedBytes = 0;

    @Override
    public void initView() {
        titleIcon.setImageResource(JunkDrawableIds.nav_icon_white);
        titleText.setText(JunkStringIds.junk_cleaner);
        // Formatter.formatFileSize turns the raw byte count into a short size string with a unit,
        // which is inserted into the success message.
        successText.setText(getString(JunkStringIds.junk_success_tv, Formatter.formatFileSize(this, cleanedBytes)));
        // JunkActivity sets this flag just before launching this screen. Clearing it here means a
        // later open with no new clean takes the else branch, which replaces both the text and the
        // icon.
        if (JunkCleanState.cleaned) {
            JunkCleanState.cleaned = false;
        } else {
            successText.setText(getString(JunkStringIds.junk_result_msg));
            successIcon.setImageResource(JunkDrawableIds.icon_finish);
        }
    }

    @Override
    public void setListeners() {
        titleIcon.setOnClickListener(v -> {
            finish();
        });
    }

    @Override
    public int getLayoutId() {
        return JunkLayoutIds.activity_deep_clean_result;
    }

    @Override
    public ThemeColor getTitleTheme() {
        return ThemeColor.PURPLE;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(JunkIds.base_title_icon);
        titleText = findViewById(JunkIds.base_title_text);
        successText = findViewById(JunkIds.junk_success_tv);
        successIcon = findViewById(JunkIds.junk_success_icon);
    }

    @Override
    public String getSvgaName() {
        return "jc.svga";
    }

    @Override
    public void loadData() {
        // Every category is read from this intent with the same key that JunkActivity used when
        // putting it.
        Intent intent = getIntent();
        // Each category gets its own thread, so the four lists are deleted at the same time. A
        // missing extra comes back null and that thread does nothing.
        new Thread(() -> {
            ArrayList<String> apkPaths = (ArrayList<String>) intent.getSerializableExtra("KEY_APK_CLEAN");
            if (apkPaths != null) {
                for (String path : apkPaths) {
                    File file = new File(path);
                    // The length is read before the delete because a deleted or absent file
                    // reports 0. A path that no longer exists adds 0 bytes. The four threads add
                    // under one lock, so no addition is lost.
                    synchronized (this) {
                        cleanedBytes += file.length();
                    }
                    file.delete();
                }
            }
        }).start();
        new Thread(() -> {
            // Big-file paths follow the same read-length-then-delete steps as the apk list, adding
            // to the same locked total.
            ArrayList<String> bigFilePaths = (ArrayList<String>) intent.getSerializableExtra("KEY_BIGFILE_CLEAN");
            if (bigFilePaths != null) {
                for (String path : bigFilePaths) {
                    File file = new File(path);
                    synchronized (this) {
                        cleanedBytes += file.length();
                    }
                    file.delete();
                }
            }
        }).start();
        new Thread(() -> {
            // Log paths are handled like the apk list, with the total updated under the same lock.
            ArrayList<String> logPaths = (ArrayList<String>) intent.getSerializableExtra("KEY_LOG_CLEAN");
            if (logPaths != null) {
                for (String path : logPaths) {
                    File file = new File(path);
                    synchronized (this) {
                        cleanedBytes += file.length();
                    }
                    file.delete();
                }
            }
        }).start();
        new Thread(() -> {
            // Temp paths are handled the same way, and this thread is the last of the four to
            // start.
            ArrayList<String> tempsPaths = (ArrayList<String>) intent.getSerializableExtra("KEY_TEMPS_CLEAN");
            if (tempsPaths != null) {
                for (String path : tempsPaths) {
                    File file = new File(path);
                    synchronized (this) {
                        cleanedBytes += file.length();
                    }
                    file.delete();
                }
            }
        }).start();
    }
}
