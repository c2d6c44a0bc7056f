/*
 * Builds the deep-clean summary screen: a ball animated to memory usage, a used-of-total storage
 * line, and four sections for audio, video, picture and app junk. Each section has an adapter, a
 * size text and an empty-state layout. findViews starts two background loads through AppInfoLoader
 * and posts the results to the main thread. There, a non-empty list hides its empty layout and
 * shows its recycler. Each section's arrow opens a detail screen for a result, and
 * onActivityResult reloads only the section whose request code comes back. For the media sections
 * it also sets a flag, so later taps pass the reloaded list instead of the first one.
 */
package com.solnoren.lib_deep_clean;

import android.content.Intent;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.AnimationResIds;
import com.solnoren.cleanmaster.AppAdapter;
import com.solnoren.cleanmaster.AppInfo;
import com.solnoren.cleanmaster.AppInfoLoader;
import com.solnoren.cleanmaster.AudioAdapter;
import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.DeepCleanDrawables;
import com.solnoren.cleanmaster.DeepCleanLayouts;
import com.solnoren.cleanmaster.DeepCleanStrings;
import com.solnoren.cleanmaster.PictureAdapter;
import com.solnoren.cleanmaster.SpaceItemDecoration;
import com.solnoren.cleanmaster.VideoAdapter;
import com.solnoren.cleanmaster.ViewIds;
import com.solnoren.lib_deep_clean.activity.AppActivity;
import com.solnoren.lib_deep_clean.activity.MediaActivity;
import com.solnoren.lib_deep_clean.activity.PictureActivity;
import com.solnoren.lib_deep_clean.widget.DeepJunkView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DeepCleanActivity extends BaseActivity {

    public List<AppInfo> appJunkList;
    public ArrayList<File> videoFiles;
    public ArrayList<File> pictureFiles;
    public ArrayList<File> audioFiles;
    public AppAdapter appAdapter;
    public VideoAdapter videoAdapter;
    public PictureAdapter pictureAdapter;
    public AudioAdapter audioAdapter;
    public ImageView titleIcon;
    public TextView titleText;
    public TextView memoryText;
    public DeepJunkView memoryBall;
    public TextView audioSize;
    public TextView videoSize;
    public TextView pictureSize;
    public ImageView audioNext;
    public ImageView videoNext;
    public ImageView pictureNext;
    public ImageView appNext;
    public RelativeLayout audioEmptyLayout;
    public RelativeLayout videoEmptyLayout;
    public RelativeLayout pictureEmptyLayout;
    public RelativeLayout appEmptyLayout;
    /**
     * These are filled by onActivityResult; once audioUpdated, videoUpdated or pictureUpdated is
     * set, the arrow handlers pass these lists instead of the first-load lists.
     */
    public ArrayList<File> updatedAudioFiles;
    public ArrayList<File> updatedVideoFiles;
    public ArrayList<File> updatedPictureFiles;
    public List<AppInfo> updatedAppJunk;
    /**
     * Each detail screen is opened with its own code, and onActivityResult dispatches on it to
     * reload that one section.
     */
    private static final int VIDEO_REQUEST_CODE = 1366;
    private static final int AUDIO_REQUEST_CODE = 1367;
    private static final int APP_REQUEST_CODE = 1368;
    private static final int PICTURE_REQUEST_CODE = 1369;
    /**
     * Running sum of getSize over the app junk list, shown through Formatter.formatFileSize in the
     * app size text.
     */
    public long appJunkTotal = 0;
    /**
     * These stay false until that section's detail screen returns; app junk has no such flag
     * because its arrow passes no list.
     */
    public boolean audioUpdated = false;
    public boolean videoUpdated = false;
    public boolean pictureUpdated = false;

    @Override
    public int getLayoutId() {
        return DeepCleanLayouts.activity_deep_clean;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(ViewIds.base_title_icon);
        titleText = findViewById(ViewIds.base_title_text);
        memoryText = findViewById(ViewIds.memory_tv);
        memoryBall = findViewById(ViewIds.memory_ball);
        audioSize = findViewById(ViewIds.audio_size);
        videoSize = findViewById(ViewIds.video_size);
        pictureSize = findViewById(ViewIds.picture_size);
        audioNext = findViewById(ViewIds.audio_next);
        videoNext = findViewById(ViewIds.video_next);
        pictureNext = findViewById(ViewIds.picture_next);
        appNext = findViewById(ViewIds.app_next);
        audioEmptyLayout = findViewById(ViewIds.audio_empty_layout);
        videoEmptyLayout = findViewById(ViewIds.video_empty_layout);
        pictureEmptyLayout = findViewById(ViewIds.picture_empty_layout);
        appEmptyLayout = findViewById(ViewIds.app_empty_layout);
        // The size text and recyclers are locals captured by the loader lambdas below, and
        // onActivityResult looks the app size text up again by id.
        TextView appSizeText = findViewById(ViewIds.app_size);
        RecyclerView appsRecycler = findViewById(ViewIds.apps_rv);
        RecyclerView pictureRecycler = findViewById(ViewIds.image_rv);
        RecyclerView videoRecycler = findViewById(ViewIds.video_rv);
        RecyclerView audioRecycler = findViewById(ViewIds.audio_rv);
        // The 5dp spacing goes through CleanUtils.dpToPx, so video and picture items keep the same
        // gap on every screen density.
        videoRecycler.addItemDecoration(new SpaceItemDecoration(CleanUtils.dpToPx(this,5f)));
        videoAdapter = new VideoAdapter();
        videoRecycler.setAdapter(videoAdapter);
        pictureAdapter = new PictureAdapter(this);
        pictureRecycler.addItemDecoration(new SpaceItemDecoration(CleanUtils.dpToPx(this,5f)));
        pictureRecycler.setAdapter(pictureAdapter);
        appAdapter = new AppAdapter(this);
        appsRecycler.setAdapter(appAdapter);
        audioAdapter = new AudioAdapter();
        audioRecycler.setAdapter(audioAdapter);
        // One controller is shared by all four lists, so each list gets the same slide-in from the
        // right, with every item delayed 0.3 of the animation's duration after the one before.
        final Animation animation = AnimationUtils.loadAnimation(this, AnimationResIds.base_item_animation_from_right);
        final LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.3f);
        // Each thread loads off the main thread, then posts the view changes to it: audio then app
        // junk on this one, video then pictures on the next.
        new Thread(() -> {
            audioFiles = AppInfoLoader.loadAudioFiles(this);
            // The size is formatted on the background thread, so the posted block only has to call
            // setText.
            String audioTotal = AppInfoLoader.formatSize(this, audioFiles);
            appJunkList = AppInfoLoader.loadAppJunk(this);
            audioRecycler.post(() -> {
                // With an empty list nothing here runs, so the empty layout stays in place and the
                // recycler keeps the visibility set in the layout.
                if (audioFiles.size() > 0) {
                    audioEmptyLayout.setVisibility(View.GONE);
                    audioAdapter.setData(audioFiles);
                    audioRecycler.setVisibility(View.VISIBLE);
                    audioRecycler.setLayoutAnimation(controller);
                    audioSize.setText(audioTotal);
                }
                if (appJunkList.size() > 0) {
                    appAdapter.setData(appJunkList);
                    appsRecycler.setVisibility(View.VISIBLE);
                    appEmptyLayout.setVisibility(View.GONE);
                    appsRecycler.setLayoutAnimation(controller);
                    for (AppInfo info : appJunkList) {
                        // appJunkTotal adds up over every entry; a reload counts it again from
                        // 0. For example, entries of 2 MB and 3 MB give 5 MB.
                        appJunkTotal += info.getSize();
                    }
                    appSizeText.setText(Formatter.formatFileSize(this, appJunkTotal));
                }
            });
        }).start();
        new Thread(() -> {
            videoFiles = AppInfoLoader.loadVideoFiles(this);
            String videoTotal = AppInfoLoader.formatSize(this, videoFiles);
            pictureFiles = AppInfoLoader.loadPictureFiles(this);
            String pictureTotal = AppInfoLoader.formatSize(this, pictureFiles);
            // Posting through videoRecycler runs this block on the main thread, and that covers
            // the picture views as well.
            videoRecycler.post(() -> {
                if (videoFiles.size() > 0) {
                    videoAdapter.setData(videoFiles);
                    videoEmptyLayout.setVisibility(View.GONE);
                    videoRecycler.setVisibility(View.VISIBLE);
                    videoRecycler.setLayoutAnimation(controller);
                    videoSize.setText(videoTotal);
                }
                if (pictureFiles.size() > 0) {
                    pictureAdapter.setData(pictureFiles);
                    pictureSize.setText(pictureTotal);
                    pictureEmptyLayout.setVisibility(View.GONE);
                    pictureRecycler.setVisibility(View.VISIBLE);
                    pictureRecycler.setLayoutAnimation(controller);
                }
            });
        }).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends only on the request code; resultCode is not checked, so a section
        // reloads however its detail screen closed.
        if (requestCode == AUDIO_REQUEST_CODE) {
            audioUpdated = true;
            // This reload runs on the main thread, unlike the first load in findViews.
            updatedAudioFiles = AppInfoLoader.loadAudioFiles(this);
            audioAdapter.data = updatedAudioFiles;
            audioAdapter.notifyDataSetChanged();
            audioSize.setText(AppInfoLoader.formatAudioSize(this));
        } else if (requestCode == VIDEO_REQUEST_CODE) {
            videoUpdated = true;
            updatedVideoFiles = AppInfoLoader.loadVideoFiles(this);
            videoAdapter.data = updatedVideoFiles;
            videoAdapter.notifyDataSetChanged();
            videoSize.setText(AppInfoLoader.formatVideoSize(this));
        } else if (requestCode == APP_REQUEST_CODE) {
            updatedAppJunk = AppInfoLoader.loadAppJunk(this);
            appAdapter.data = updatedAppJunk;
            appAdapter.notifyDataSetChanged();
            // The total is reset before summing so it reflects only the reloaded list: entries of
            // 1 MB and 4 MB give 5 MB, not 5 MB added to the old total.
            appJunkTotal = 0;
            for (AppInfo info : updatedAppJunk) {
                appJunkTotal += info.getSize();
            }
            ((TextView) findViewById(ViewIds.app_size)).setText(Formatter.formatFileSize(this, appJunkTotal));
        } else if (requestCode == PICTURE_REQUEST_CODE) {
            pictureUpdated = true;
            updatedPictureFiles = AppInfoLoader.loadPictureFiles(this);
            pictureAdapter.data = updatedPictureFiles;
            pictureAdapter.notifyDataSetChanged();
            pictureSize.setText(AppInfoLoader.formatPictureSize(this));
        }
    }

    @Override
    public void bindListeners() {
        titleIcon.setOnClickListener(v -> finish());
        audioNext.setOnClickListener(v -> {
            Intent intent;
            // Once a reload has happened the updated list wins even if it is now empty, and then
            // the tap does nothing instead of falling back to the first list.
            if (audioUpdated) {
                if (updatedAudioFiles != null && updatedAudioFiles.size() > 0) {
                    intent = new Intent(this, MediaActivity.class);
                    intent.putExtra("KEY_AUDIO_DATA", updatedAudioFiles);
                } else {
                    return;
                }
            } else {
                if (audioFiles != null && audioFiles.size() > 0) {
                    intent = new Intent(this, MediaActivity.class);
                    intent.putExtra("KEY_AUDIO_DATA", audioFiles);
                } else {
                    return;
                }
            }
            // MediaActivity serves both media sections; true marks the audio case, the video
            // handler passes false, and both send their list under KEY_AUDIO_DATA.
            intent.putExtra("KEY_AUDIO_OR_VIDEO", true);
            openForResult(intent, AUDIO_REQUEST_CODE);
        });
        videoNext.setOnClickListener(v -> {
            Intent intent;
            if (videoUpdated) {
                if (updatedVideoFiles != null && updatedVideoFiles.size() > 0) {
                    intent = new Intent(this, MediaActivity.class);
                    intent.putExtra("KEY_AUDIO_DATA", updatedVideoFiles);
                } else {
                    return;
                }
            } else {
                if (videoFiles != null && videoFiles.size() > 0) {
                    intent = new Intent(this, MediaActivity.class);
                    intent.putExtra("KEY_AUDIO_DATA", videoFiles);
                } else {
                    return;
                }
            }
            intent.putExtra("KEY_AUDIO_OR_VIDEO", false);
            openForResult(intent, VIDEO_REQUEST_CODE);
        });
        pictureNext.setOnClickListener(v -> {
            Intent intent;
            if (pictureUpdated) {
                if (updatedPictureFiles != null && updatedPictureFiles.size() > 0) {
                    intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("KEY_PICTURE_DATA", updatedPictureFiles);
                } else {
                    return;
                }
            } else {
                if (pictureFiles != null && pictureFiles.size() > 0) {
                    intent = new Intent(this, PictureActivity.class);
                    intent.putExtra("KEY_PICTURE_DATA", pictureFiles);
                } else {
                    return;
                }
            }
            openForResult(intent, PICTURE_REQUEST_CODE);
        });
        appNext.setOnClickListener(v -> {
            // AppActivity is opened with no extras, so it gets no list from this screen.
            Intent intent = new Intent(DeepCleanActivity.this, AppActivity.class);
            openForResult(intent, APP_REQUEST_CODE);
        });
    }

    @Override
    public void initData() {
        titleIcon.setImageResource(DeepCleanDrawables.nav_icon_white);
        titleText.setText(getString(DeepCleanStrings.deep_clean));
        // The thread only posts, so getMemoryUsage and animateProgress both run on the main thread
        // through titleText.post.
        new Thread(() -> titleText.post(() -> {
            memoryBall.animateProgress(CleanUtils.getMemoryUsage());
        })).start();

        // index 0: total storage, index 1: used storage
        List<String> memoryData = new ArrayList<>();
        String state = Environment.getExternalStorageState();
        // StatFs is built only when external storage reports MEDIA_MOUNTED.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Bytes are block counts times block size in long arithmetic: 1,000,000 total blocks
            // of 4096 bytes give 4,096,000,000 bytes, and used storage is total minus available
            // blocks.
            long blockSize = stat.getBlockSizeLong();
            long totalBlocks = stat.getBlockCountLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            memoryData.add(Formatter.formatFileSize(this, totalBlocks * blockSize));
            memoryData.add(Formatter.formatFileSize(this, (totalBlocks - availableBlocks) * blockSize));
            // The format string takes used storage first and total second, so the list indexes
            // appear in reverse order. Without mounted storage the line stays empty.
            memoryText.setText(getString(DeepCleanStrings.deep_clean_memory_tv, memoryData.get(1), memoryData.get(0)));
        }
    }
}
