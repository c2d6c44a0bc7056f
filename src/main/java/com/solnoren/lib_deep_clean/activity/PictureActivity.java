/*
 * Shows the pictures handed over in the KEY_PICTURE_DATA extra, lets the user tick them one by one
 * or all at once, and deletes the ticked ones from MediaStore.Images. Selection lives in the
 * adapter's checkedStates map keyed by position, and updateSelectionState, onCheckedChanged and
 * onClick each read it to keep the select-all box, size text and delete button consistent.
 * initData reads the list on a worker thread and posts the adapter and label updates back to the
 * UI thread, and playListAnimation reveals the delete button once the items have slid in.
 * initViews must run before initData and bindListeners, which use what it creates.
 */
package com.solnoren.lib_deep_clean.activity;

import android.content.ContentResolver;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.AnimationResIds;
import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.DeepCleanDrawables;
import com.solnoren.cleanmaster.DeepCleanLayouts;
import com.solnoren.cleanmaster.DeepCleanStrings;
import com.solnoren.cleanmaster.PictureDetailsAdapter;
import com.solnoren.cleanmaster.SpaceItemDecoration;
import com.solnoren.cleanmaster.ThemeColor;
import com.solnoren.cleanmaster.ViewIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PictureActivity extends BaseActivity implements PictureDetailsAdapter.PictureAdapterListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    public TextView titleView;
    public TextView selectSizeView;
    public CheckBox selectAllBox;

    public RecyclerView pictureList;

    public Button deleteButton;


    public PictureDetailsAdapter adapter;

    @Override
    public int getLayoutId() {
        return DeepCleanLayouts.activity_picure;
    }

    @Override
    public ThemeColor getStatusBarStyle() {
        return ThemeColor.WHITE;
    }

    @Override
    public void initData() {
        titleView.setText(getString(DeepCleanStrings.my_picture));

        new Thread(() -> {
            // Read on a worker thread; the adapter and views are only touched inside the post, on
            // the UI thread.
            final ArrayList<File> data = (ArrayList<File>) getIntent().getSerializableExtra("KEY_PICTURE_DATA");
            titleView.post(() -> {
                // A null or empty extra leaves the adapter without files, yet the size and labels
                // are still set from whatever it reports.
                if (data != null && data.size() > 0) {
                    adapter.setFiles(data);
                }
                String size = adapter.getSelectedSize();
                playListAnimation(size);
                // The delete label is set now and set again with the same size when the list
                // animation ends.
                deleteButton.setText(getString(DeepCleanStrings.delete, size));
                selectSizeView.setText(getString(DeepCleanStrings.select_all) + "(" + size + ")");
            });
        }).start();

    }

    @Override
    public void initViews() {
        titleView = findViewById(ViewIds.media_title_tv);
        selectSizeView = findViewById(ViewIds.media_select_size);
        selectAllBox = findViewById(ViewIds.media_title_cb);
        pictureList = findViewById(ViewIds.picture_rv);
        deleteButton = findViewById(ViewIds.picture_btn);
        // The back button is wired here rather than in bindListeners, and it just closes the
        // screen.
        findViewById(ViewIds.media_title_back).setOnClickListener(v -> finish());

        adapter = new PictureDetailsAdapter(this);
        // Items are spaced by the value CleanUtils.dpToPx returns for 15.0f.
        pictureList.addItemDecoration(new SpaceItemDecoration(CleanUtils.dpToPx(this, 15.0f)));
        pictureList.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        adapter.listener = this;
        selectAllBox.setOnCheckedChangeListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * Recounts the ticked entries whenever a picture's tick changes and sets the header to all,
     * none or partial.
     */
    public void updateSelectionState(int position) {
        String size = adapter.getSelectedSize();
        deleteButton.setText(getString(DeepCleanStrings.delete, size));
        class SelectionViews {

            void updatePartial() {
                // Unchecked without clearing the entries, so the next tap on the box checks all.
                selectAllBox.setOnCheckedChangeListener(null);
                // setChecked(false) with the listener attached would run onCheckedChanged and
                // untick every picture, so the listener is removed around the call.
                selectAllBox.setChecked(false);
                selectAllBox.setOnCheckedChangeListener(PictureActivity.this);
                selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_unselected_grey);
                selectSizeView.setText(getString(DeepCleanStrings.select_all));

                // At least one picture is ticked in this state, so the delete button has to be
                // visible.
                if (deleteButton.getVisibility() == View.GONE) {
                    deleteButton.setVisibility(View.VISIBLE);
                }
            }

            void updateAll() {
                selectAllBox.setButtonDrawable(DeepCleanDrawables.icon_selected_b);
                // If the box changes, onCheckedChanged runs but finds every entry already ticked,
                // so it only refreshes the box, button and size text.
                selectAllBox.setChecked(true);
                deleteButton.setVisibility(View.VISIBLE);
                selectSizeView.setText(getString(DeepCleanStrings.select_all) + "(" + size + ")");
            }

            void updateNone() {
                // Any onCheckedChanged call this triggers finds no ticked entry, so no row is
                // touched.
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
        // One entry per picture is assumed: of 4 pictures, 4 ticked means all, 0 means none and 1
        // to 3 means partial. With no pictures and no entries the first test holds, so the all
        // state is shown.
        if (checkedCount == adapter.files.size()) {
            selectionViews.updateAll();
        } else if (checkedCount == 0) {
            selectionViews.updateNone();
        } else {
            selectionViews.updatePartial();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticks each unticked entry and notifies only those rows, passing audio_details_cb as the
        // payload.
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
            // Unticks each ticked entry, notifying only those rows, then hides the delete button.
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
        if (v.getId() == ViewIds.picture_btn) {
            // Ticked positions become absolute paths before the worker starts, so deletions go by
            // path rather than by position.
            final List<String> data = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : adapter.checkedStates.entrySet()) {
                if (entry.getValue()) {
                    data.add(adapter.files.get(entry.getKey()).getAbsolutePath());
                }
            }
            ContentResolver resolver = getContentResolver();
            // Nothing is started when no picture is ticked.
            if (data.size() > 0) {
                new Thread(() -> {
                    for (String path : data) {
                        // Deletes the MediaStore.Images row whose _data column equals the path,
                        // then posts removeByPath for it to the UI thread, one picture at a time.
                        resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data = ?",
                                new String[]{path});
                        deleteButton.post(() -> adapter.removeByPath(path));
                    }
                }).start();
            }
            // The labels are reset straight away rather than after the worker ends.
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
        pictureList.setLayoutAnimation(layoutAnimation);
        //为列表添加动画效果结束监听
        pictureList.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the last item has slid in, the delete button slides in the same way and
                // gets the size captured in initData.
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.startAnimation(AnimationUtils.loadAnimation(PictureActivity.this, AnimationResIds.base_item_animation_from_right));
                deleteButton.setText(getString(DeepCleanStrings.delete, size));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
