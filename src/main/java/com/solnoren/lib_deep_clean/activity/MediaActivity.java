/*
 * Lists the audio or video files handed over in the starting Intent, lets the user tick rows one
 * by one or all at once, and deletes the ticked ones from the matching MediaStore collection. The
 * KEY_AUDIO_OR_VIDEO extra picks the title and, for video, sets adapter.showIcons, which onClick
 * later reads to choose between the video and audio content URIs. Selection lives in the adapter's
 * checkedStates map keyed by row position, and updateSelectionState, onCheckedChanged and onClick
 * each read it to keep the select-all box, size text and delete button in step. initData and
 * bindListeners use the views and adapter that initViews creates, so initViews must run first.
 */
package com.solnoren.lib_deep_clean.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.AnimationResIds;
import com.solnoren.cleanmaster.AudioDetailsAdapter;
import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.DeepCleanDrawables;
import com.solnoren.cleanmaster.DeepCleanLayouts;
import com.solnoren.cleanmaster.DeepCleanStrings;
import com.solnoren.cleanmaster.ThemeColor;
import com.solnoren.cleanmaster.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MediaActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, AudioDetailsAdapter.SelectionListener, View.OnClickListener {

    public RecyclerView detailsList;
    public ImageView backButton;
    public TextView titleView;
    public CheckBox selectAllBox;
    public TextView selectSizeView;
    public AudioDetailsAdapter adapter;
    public Button deleteButton;

    @Override
    public int getLayoutId() {
        return DeepCleanLayouts.activity_audio;
    }

    @Override
    public ThemeColor getStatusBarStyle() {
        return ThemeColor.WHITE;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        //音乐或者视频   true：音频  false：视频
        boolean isAudio = intent.getBooleanExtra("KEY_AUDIO_OR_VIDEO", false);
        if (isAudio) {
            titleView.setText(getString(DeepCleanStrings.my_audio));
        } else {
            titleView.setText(getString(DeepCleanStrings.my_video));
            // showIcons also serves as the video flag: onClick reads it to delete from
            // MediaStore.Video rather than MediaStore.Audio.
            adapter.showIcons = true;
        }

        new Thread(() -> {
            // The list arrives in the Intent as a serializable ArrayList; it is read on a worker
            // thread, and the adapter and views are only updated inside the post, on the UI
            // thread. A missing extra gives null, which goes to setFiles as it is.
            ArrayList<File> files = (ArrayList<File>) intent.getSerializableExtra("KEY_AUDIO_DATA");
            backButton.post(() -> {
                adapter.setFiles(files);
                String size = adapter.getSelectedSize();
                // Shows the select_all text with the selected size in brackets; the same size is
                // put on the delete button when the list animation ends.
                selectSizeView.setText(getString(DeepCleanStrings.select_all) + "(" + size + ")");
                playListAnimation(size);
            });
        }).start();
    }

    @Override
    public void bindListeners() {
        backButton.setOnClickListener(v -> finish());
        selectAllBox.setOnCheckedChangeListener(this);
        adapter.listener = this;
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        detailsList = findViewById(ViewIds.audio_details_rv);
        backButton = findViewById(ViewIds.media_title_back);
        titleView = findViewById(ViewIds.media_title_tv);
        selectAllBox = findViewById(ViewIds.media_title_cb);
        deleteButton = findViewById(ViewIds.audio_delete_btn);
        selectSizeView = findViewById(ViewIds.media_select_size);

        adapter = new AudioDetailsAdapter(this);
        detailsList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        detailsList.setAdapter(adapter);
    }


    /**
     * Recounts checkedStates after a row's tick changes and puts the header and delete button into
     * one of three states: all, none or partial.
     */
    public void updateSelectionState(int position) {
        String size = adapter.getSelectedSize();
        // The delete label gets the current selected size before any of the branches below runs.
        deleteButton.setText(getString(DeepCleanStrings.delete, size));

        // A local class, so the three header states can share size and the activity's views.
        class SelectionViews {

            void showPartial() {
                // Unchecked without clearing the entries, so the next tap on the box checks all.
                selectAllBox.setOnCheckedChangeListener(null);
                // The listener is detached because setChecked(false) would otherwise run
                // onCheckedChanged, whose unchecked branch would untick every row.
                selectAllBox.setChecked(false);
                selectAllBox.setOnCheckedChangeListener(MediaActivity.this);
                selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_unselected_grey);
                selectSizeView.setText(getString(DeepCleanStrings.select_all));

                // A partial selection has at least one ticked row, so the delete button must be
                // shown.
                if (deleteButton.getVisibility() == View.GONE) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }

            void showAll() {
                selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_selected_b);
                // The listener stays attached here; if the box changes, onCheckedChanged finds no
                // unticked entry and only redraws the box, button and size text.
                selectAllBox.setChecked(true);
                deleteButton.setVisibility(View.VISIBLE);
                selectSizeView.setText(getString(DeepCleanStrings.select_all) + "(" + size + ")");
            }

            void showNone() {
                // If the box was checked, this fires onCheckedChanged with false, but no entry is
                // still ticked, so nothing is cleared.
                selectAllBox.setChecked(false);
                selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_unselected_grey);
                deleteButton.setVisibility(View.GONE);
                selectSizeView.setText(getString(DeepCleanStrings.select_all));
            }
        }
        SelectionViews selectionViews = new SelectionViews();

        // 统计选中的条目数,据此更新全选框、删除按钮和选中大小
        int checkedCount = 0;
        for (Map.Entry<Integer, Boolean> entry : adapter.checkedStates.entrySet()) {
            if (entry.getValue()) {
                checkedCount++;
            }
        }
        // One entry per file is assumed: with 3 files, 3 ticked shows all, 0 shows none and 1 or 2
        // shows partial. An empty list with no entries passes the first test and shows all.
        if (checkedCount == adapter.files.size()) {
            selectionViews.showAll();
        } else if (checkedCount == 0) {
            selectionViews.showNone();
        } else {
            selectionViews.showPartial();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box ticks every unticked entry and notifies only those rows, with
        // audio_details_cb as the change payload.
        if (isChecked) {
            for (Map.Entry<Integer, Boolean> entry : adapter.checkedStates.entrySet()) {
                if (!entry.getValue()) {
                    adapter.checkedStates.put(entry.getKey(), Boolean.TRUE);
                    adapter.notifyItemChanged(entry.getKey(), ViewIds.audio_details_cb);
                }
            }
            selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_selected_b);
            deleteButton.setVisibility(View.VISIBLE);
            selectSizeView.setText(getString(DeepCleanStrings.select_all) + "(" + adapter.getSelectedSize() + ")");
        } else {
            // Unchecking clears every ticked entry in the same way and hides the delete button,
            // since nothing is left to delete.
            selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_unselected_grey);
            for (Map.Entry<Integer, Boolean> entry : adapter.checkedStates.entrySet()) {
                if (entry.getValue()) {
                    adapter.checkedStates.put(entry.getKey(), Boolean.FALSE);
                    adapter.notifyItemChanged(entry.getKey(), ViewIds.audio_details_cb);
                }
            }
            selectSizeView.setText(getString(DeepCleanStrings.select_all));
            deleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.audio_delete_btn) {
            // Ticked positions are turned into absolute paths here, before any row is removed, so
            // the worker deletes by path rather than by position.
            final List<String> data = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : adapter.checkedStates.entrySet()) {
                if (entry.getValue()) {
                    data.add(adapter.files.get(entry.getKey()).getAbsolutePath());
                }
            }
            ContentResolver resolver = getContentResolver();
            if (data.size() > 0) {
                (adapter.showIcons ? new Thread(() -> {
                    for (String path : data) {
                        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data = ?",
                                new String[]{path});
                        selectAllBox.post(() -> adapter.removeByPath(path));
                    }
                }) : new Thread(() -> {
                    for (String path : data) {
                        resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data = ?",
                                new String[]{path});
                        selectAllBox.post(() -> adapter.removeByPath(path));
                    }
                })).start();
            }
            // The labels are reset at once, without waiting for the worker, to show an empty
            // selection.
            deleteButton.setText(getString(DeepCleanStrings.delete, "0 B"));
            selectSizeView.setText(getString(DeepCleanStrings.select_all));
        }
    }

    /**
     * 播放列表item动画
     */
    public final void playListAnimation(String size) {
        //获取资源文件
        Animation animation = AnimationUtils.loadAnimation(this, AnimationResIds.base_item_animation_from_right);
        //获取布局动画控制器
        LayoutAnimationController layoutAnimation = new LayoutAnimationController(animation);
        //设置布局动画显示顺序
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置动画显示执行时间间隔
        layoutAnimation.setDelay(0.3f);
        //为列表添加动画效果
        detailsList.setLayoutAnimation(layoutAnimation);
        //为列表添加动画效果结束监听
        detailsList.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Once every row has slid in, the delete button slides in the same way and shows
                // the size passed from initData.
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.startAnimation(AnimationUtils.loadAnimation(MediaActivity.this, AnimationResIds.base_item_animation_from_right));
                deleteButton.setText(getString(DeepCleanStrings.delete, size));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
