/*
 * Scans for junk on a background thread and lets the user choose which files to clean, in four
 * groups: apk, log, temp and big files. The JunkScanner singleton reports progress and final lists
 * through a callback, and each list fills its own adapter, size text and header checkbox. Tapping
 * a group's header row expands or collapses its list, and its checkbox selects or clears every
 * item. The clean button passes each adapter's selected paths to JunkResultActivity under fixed
 * keys and sets JunkCleanState.cleaned first, so the result screen knows a clean happened.
 */
package com.solnoren.lib_junk;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.ApkJunkAdapter;
import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.BigFileJunkAdapter;
import com.solnoren.cleanmaster.JunkAnimIds;
import com.solnoren.cleanmaster.JunkCleanState;
import com.solnoren.cleanmaster.JunkDrawableIds;
import com.solnoren.cleanmaster.JunkIds;
import com.solnoren.cleanmaster.JunkItem;
import com.solnoren.cleanmaster.JunkLayoutIds;
import com.solnoren.cleanmaster.JunkScanner;
import com.solnoren.cleanmaster.JunkStringIds;
import com.solnoren.cleanmaster.LogJunkAdapter;
import com.solnoren.cleanmaster.TempJunkAdapter;

import java.util.List;
import java.util.Map;

/**
 * Implements the four adapters' selection listener interfaces; setListeners assigns this activity
 * as each adapter's selectListener.
 */
public class JunkActivity extends BaseActivity implements View.OnClickListener
        , ApkJunkAdapter.ApkSelectListener
        , LogJunkAdapter.LogSelectListener
        , TempJunkAdapter.TempSelectListener
        , BigFileJunkAdapter.BigFileSelectListener {
    public ImageView titleIcon;
    public TextView titleText;
    public TextView scanPathText;
    public TextView sizeText;
    public RecyclerView apkRecycler;
    public RecyclerView logRecycler;
    public RecyclerView tempRecycler;
    public RecyclerView bigFileRecycler;
    public TextView tempSizeText;
    public TextView bigFileSizeText;
    public TextView apkSizeText;
    public TextView logSizeText;
    public CheckBox apkCheckBox;
    public CheckBox logCheckBox;
    public CheckBox tempCheckBox;
    public CheckBox bigFileCheckBox;
    public RelativeLayout apkLayout;
    public RelativeLayout logLayout;
    public RelativeLayout tempLayout;
    public RelativeLayout bigFileLayout;
    public ApkJunkAdapter apkAdapter;
    public ImageView apkDirectionIcon;
    /**
     * Each group starts collapsed, and every tap on its header row flips the matching flag
     * together with the list's visibility and arrow icon.
     */
    public boolean apkExpanded = false;
    public boolean logExpanded = false;
    public boolean tempExpanded = false;
    public boolean bigFileExpanded = false;
    public LogJunkAdapter logAdapter;
    public ImageView logDirectionIcon;
    public TempJunkAdapter tempAdapter;
    public ImageView tempDirectionIcon;
    public BigFileJunkAdapter bigFileAdapter;
    public ImageView bigFileDirectionIcon;
    public Button cleanButton;

    @Override
    public int getLayoutId() {
        return JunkLayoutIds.activity_junk;
    }

    @Override
    public void initView() {
        titleIcon.setImageResource(JunkDrawableIds.nav_icon_white);
        // The title is set from a string resource id.
        titleText.setText(JunkStringIds.junk_cleaner);
        //开始扫描
        JunkScanner scanner = JunkScanner.getInstance();
        //设置回调
        JunkScanner.ScanCallback callback = new JunkScanner.ScanCallback() {
            @Override
            public void onProgress(String path) {
                sizeText.setText(getString(JunkStringIds.scanning));
                scanPathText.setText(path);
            }

            @Override
            public void onFinished(List<JunkItem> apkItems, List<JunkItem> logItems, List<JunkItem> tempItems,List<JunkItem> bigFileItems) {
                // The lists are applied inside post, which runs the block on the main thread
                // through scanPathText's message queue. Each adapter gets its items before its
                // size text is read. The clean button only becomes visible here, so it cannot be
                // tapped before the adapters hold the scan results.
                scanPathText.post(() -> {
                    scanPathText.setVisibility(View.INVISIBLE);
                    apkAdapter.setItems(apkItems);
                    apkSizeText.setText(apkAdapter.getSizeText());
                    logAdapter.setItems(logItems);
                    logSizeText.setText(logAdapter.getSizeText());
                    tempAdapter.setItems(tempItems);
                    tempSizeText.setText(tempAdapter.getSizeText());
                    bigFileAdapter.setItems(bigFileItems);
                    bigFileSizeText.setText(bigFileAdapter.getSizeText());
                    cleanButton.setVisibility(View.VISIBLE);
                    Animation fromRightAnimation = AnimationUtils
                            .loadAnimation(JunkActivity.this,JunkAnimIds.base_item_animation_from_right);
                    cleanButton.startAnimation(fromRightAnimation);
                });
            }

            @Override
            public void onError(String err) {
                // The error text replaces the size label, and the scanner's total is reset to 0.
                sizeText.post(()->sizeText.setText(err));
                scanner.totalSize = 0;
            }
        };
        //清空上次的扫描结果
        // Clears the singleton's previous lists before the new scan starts, so results from an
        // earlier visit are not carried over.
        scanner.apkItems.clear();
        scanner.logItems.clear();
        scanner.tempItems.clear();
        scanner.bigFileItems.clear();
        //开启子线程扫描
        new Thread(() -> scanner.scan(callback)).start();
    }

    @Override
    public void setListeners() {
        titleIcon.setOnClickListener(v -> {
            finish();
        });
        apkLayout.setOnClickListener(this);
        // Setting selectListener lets item taps inside each adapter report back to this activity.
        apkAdapter.selectListener = this;
        apkCheckBox.setOnClickListener(this);
        logLayout.setOnClickListener(this);
        logAdapter.selectListener = this;
        logCheckBox.setOnClickListener(this);
        tempCheckBox.setOnClickListener(this);
        tempLayout.setOnClickListener(this);
        tempAdapter.selectListener = this;
        bigFileLayout.setOnClickListener(this);
        bigFileAdapter.selectListener = this;
        bigFileCheckBox.setOnClickListener(this);
        //点击清理按钮
        cleanButton.setOnClickListener(v -> {
            Intent intent = new Intent(this,JunkResultActivity.class);
            intent.putExtra("KEY_APK_CLEAN",apkAdapter.getSelectedPaths());
            intent.putExtra("KEY_BIGFILE_CLEAN",bigFileAdapter.getSelectedPaths());
            intent.putExtra("KEY_LOG_CLEAN",logAdapter.getSelectedPaths());
            intent.putExtra("KEY_TEMPS_CLEAN",tempAdapter.getSelectedPaths());
            JunkCleanState.cleaned = true;
            launch(intent);
            finish();
        });
    }

    @Override
    public void findViews() {
        // Besides binding views, this creates all four adapters. setListeners and the scan
        // callback in initView use those adapters, so this must run before both.
        titleIcon = findViewById(JunkIds.base_title_icon);
        titleText = findViewById(JunkIds.base_title_text);
        scanPathText = findViewById(JunkIds.deep_clean_scan_path);
        sizeText = findViewById(JunkIds.deep_clean_size);
        apkRecycler = findViewById(JunkIds.jun_apk_rv);
        logRecycler = findViewById(JunkIds.jun_log_rv);
        tempRecycler = findViewById(JunkIds.jun_temp_rv);
        bigFileRecycler = findViewById(JunkIds.jun_bigfile_rv);
        tempSizeText = findViewById(JunkIds.junk_temp_size);
        bigFileSizeText = findViewById(JunkIds.junk_bigfile_size);
        apkSizeText = findViewById(JunkIds.junk_apk_size);
        logSizeText = findViewById(JunkIds.junk_log_size);
        apkCheckBox = findViewById(JunkIds.junk_apk_cb);
        logCheckBox = findViewById(JunkIds.junk_log_cb);
        tempCheckBox = findViewById(JunkIds.junk_temp_cb);
        bigFileCheckBox = findViewById(JunkIds.junk_bigfile_cb);
        apkLayout = findViewById(JunkIds.junk_apk_layout);
        logLayout = findViewById(JunkIds.junk_log_layout);
        tempLayout = findViewById(JunkIds.junk_temp_layout);
        apkDirectionIcon = findViewById(JunkIds.junk_apk_direction);
        bigFileLayout = findViewById(JunkIds.junk_bigfile_layout);
        bigFileDirectionIcon = findViewById(JunkIds.junk_bigfile_direction);
        cleanButton = findViewById(JunkIds.deep_clean_btn);


        //LinearLayoutManager 布局样式
        apkRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Each adapter gets a vertical LinearLayoutManager and is attached right away; its items
        // come later from onFinished.
        apkAdapter = new ApkJunkAdapter(this);
        apkRecycler.setAdapter(apkAdapter);



        //log
        logDirectionIcon = findViewById(JunkIds.junk_log_direction);
        //LinearLayoutManager 布局样式
        logRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        logAdapter = new LogJunkAdapter(this);
        logRecycler.setAdapter(logAdapter);


        //temp
        tempDirectionIcon = findViewById(JunkIds.junk_temp_direction);
        //LinearLayoutManager 布局样式
        tempRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tempAdapter = new TempJunkAdapter(this);
        tempRecycler.setAdapter(tempAdapter);

        //大文件
        bigFileRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bigFileAdapter = new BigFileJunkAdapter(this);
        bigFileRecycler.setAdapter(bigFileAdapter);
    }
    //更新大小
    public void refreshApkSelection() {
        // Syncs the header with the adapter. If every item is selected, the box is checked and
        // uses the selected icon. If none are, or only some, for example 3 of 5, it is unchecked
        // with the unselected icon, so its next tap selects all. An empty list counts as all
        // selected (0 == 0).
        apkSizeText.setText(apkAdapter.getSizeText());
        if (apkAdapter.getSelectedCount() == apkAdapter.items.size()) {//全选
            apkCheckBox.setChecked(true);
            apkCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
        } else if (apkAdapter.getSelectedCount() == 0) {//空选
            apkCheckBox.setChecked(false);
            apkCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        } else {//不全选,不空选
            apkCheckBox.setChecked(false);
            apkCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        }
    }

    //更新大文件
    public void refreshBigFileSelection(){
        // Same rule as refreshApkSelection, applied to the big-file list. The size text is
        // refreshed first so it shows the current selection even when the checkbox state does not
        // change.
        bigFileSizeText.setText(bigFileAdapter.getSizeText());
        if (bigFileAdapter.getSelectedCount() == bigFileAdapter.items.size()) {//全选
            bigFileCheckBox.setChecked(true);
            bigFileCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
        } else if (bigFileAdapter.getSelectedCount() == 0) {//空选
            bigFileCheckBox.setChecked(false);
            bigFileCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        } else {//不全选,不空选
            bigFileCheckBox.setChecked(false);
            bigFileCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        }
    }
    //更新log
    public void refreshLogSelection() {
        // Same selection rule for the log list: the header box is checked only when the selected
        // count equals the item count.
        logSizeText.setText(logAdapter.getSizeText());
        if (logAdapter.getSelectedCount() == logAdapter.items.size()) {//全选
            logCheckBox.setChecked(true);
            logCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
        } else if (logAdapter.getSelectedCount() == 0) {//空选
            logCheckBox.setChecked(false);
            logCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        } else {//不全选,不空选
            logCheckBox.setChecked(false);
            logCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        }
    }



    //更新temp
    public void refreshTempSelection() {
        // Same selection rule for the temp list, keeping its header checkbox and size text in step
        // with the adapter.
        tempSizeText.setText(tempAdapter.getSizeText());
        if (tempAdapter.getSelectedCount() == tempAdapter.items.size()) {//全选
            tempCheckBox.setChecked(true);
            tempCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
        } else if (tempAdapter.getSelectedCount() == 0) {//空选
            tempCheckBox.setChecked(false);
            tempCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        } else {//不全选,不空选
            tempCheckBox.setChecked(false);
            tempCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
        }
    }

    @Override
    public void onClick(View view) {
        // One handler serves every header row and checkbox. The view id chooses the branch, and an
        // id that matches none does nothing.
        int viewId = view.getId();
        if (viewId == JunkIds.junk_apk_layout) {
            // Collapsed to expanded shows the list with the down arrow. Expanded to collapsed
            // hides it with GONE, freeing its space, and shows the up arrow.
            if (!apkExpanded) {
                apkExpanded = true;
                apkRecycler.setVisibility(View.VISIBLE);
                apkDirectionIcon.setImageResource(JunkDrawableIds.icon_down);
            } else {
                apkExpanded = false;
                apkRecycler.setVisibility(View.GONE);
                apkDirectionIcon.setImageResource(JunkDrawableIds.icon_up);
            }
        } else if (viewId == JunkIds.junk_log_layout) {
            if (!logExpanded) {
                logExpanded = true;
                logRecycler.setVisibility(View.VISIBLE);
                logDirectionIcon.setImageResource(JunkDrawableIds.icon_down);
            } else {
                logExpanded = false;
                logRecycler.setVisibility(View.GONE);
                logDirectionIcon.setImageResource(JunkDrawableIds.icon_up);
            }
        } else if (viewId == JunkIds.junk_apk_cb) {
            // A CheckBox toggles itself before its click listener runs, so isChecked already holds
            // the new state. Only entries whose value actually changes are rewritten and notified.
            // If 2 of 5 are unselected, only those 2 rows get notifyItemChanged, with the
            // select_cb payload, and the selection keys are used as adapter positions.
            if (apkCheckBox.isChecked()) {//全选
                for (Map.Entry<Integer, Boolean> entry : apkAdapter.selection.entrySet()) {
                    if (!entry.getValue()) {//都修改为true,让他刷新
                        apkAdapter.selection.put(entry.getKey(), true);
                        apkAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //apkCheckBox 要变
                apkCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
            } else {//全不选
                for (Map.Entry<Integer, Boolean> entry : apkAdapter.selection.entrySet()) {
                    if (entry.getValue()) {//都修改为false
                        apkAdapter.selection.put(entry.getKey(), false);
                        apkAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //apkCheckBox 要变
                apkCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
            }
            //更新选中的大小
            apkSizeText.setText(apkAdapter.getSizeText());
        } else if (viewId == JunkIds.junk_log_cb) {
            // Same select-all and clear-all logic as the apk checkbox, applied to the log adapter.
            if (logCheckBox.isChecked()) {//全选
                for (Map.Entry<Integer, Boolean> entry : logAdapter.selection.entrySet()) {
                    if (!entry.getValue()) {//都修改为true,让他刷新
                        logAdapter.selection.put(entry.getKey(), true);
                        logAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //logCheckBox 要变
                logCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
            } else {//全不选
                for (Map.Entry<Integer, Boolean> entry : logAdapter.selection.entrySet()) {
                    if (entry.getValue()) {//都修改为false
                        logAdapter.selection.put(entry.getKey(), false);
                        logAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //logCheckBox 要变
                logCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
            }
            //更新选中的大小
            logSizeText.setText(logAdapter.getSizeText());
        } else if (viewId == JunkIds.junk_temp_cb) {
            // Same select-all and clear-all logic for the temp adapter.
            if (tempCheckBox.isChecked()) {//全选
                for (Map.Entry<Integer, Boolean> entry : tempAdapter.selection.entrySet()) {
                    if (!entry.getValue()) {//都修改为true,让他刷新
                        tempAdapter.selection.put(entry.getKey(), true);
                        tempAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //tempCheckBox 要变
                tempCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
            } else {//全不选
                for (Map.Entry<Integer, Boolean> entry : tempAdapter.selection.entrySet()) {
                    if (entry.getValue()) {//都修改为false
                        tempAdapter.selection.put(entry.getKey(), false);
                        tempAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //tempCheckBox 要变
                tempCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
            }
            //更新选中的大小
            tempSizeText.setText(tempAdapter.getSizeText());
        } else if (viewId == JunkIds.junk_temp_layout) {
            // This branch tests the flag the other way round from the apk and log branches, with
            // the same result: a tap flips visibility and the arrow.
            if (tempExpanded) {
                tempExpanded = false;
                tempRecycler.setVisibility(View.GONE);
                tempDirectionIcon.setImageResource(JunkDrawableIds.icon_up);
            } else {
                tempExpanded = true;
                tempRecycler.setVisibility(View.VISIBLE);
                tempDirectionIcon.setImageResource(JunkDrawableIds.icon_down);
            }
        } else if (viewId == JunkIds.junk_bigfile_layout){
            if (bigFileExpanded) {
                bigFileExpanded = false;
                bigFileRecycler.setVisibility(View.GONE);
                bigFileDirectionIcon.setImageResource(JunkDrawableIds.icon_up);
            } else {
                bigFileExpanded = true;
                bigFileRecycler.setVisibility(View.VISIBLE);
                bigFileDirectionIcon.setImageResource(JunkDrawableIds.icon_down);
            }
        } else if (viewId == JunkIds.junk_bigfile_cb) {
            // Same select-all and clear-all logic for the big-file adapter.
            if (bigFileCheckBox.isChecked()) {//全选
                for (Map.Entry<Integer, Boolean> entry : bigFileAdapter.selection.entrySet()) {
                    if (!entry.getValue()) {//都修改为true,让他刷新
                        bigFileAdapter.selection.put(entry.getKey(), true);
                        bigFileAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //bigFileCheckBox 要变
                bigFileCheckBox.setButtonDrawable(JunkDrawableIds.icon_selected);
            } else {//全不选
                for (Map.Entry<Integer, Boolean> entry : bigFileAdapter.selection.entrySet()) {
                    if (entry.getValue()) {//都修改为false
                        bigFileAdapter.selection.put(entry.getKey(), false);
                        bigFileAdapter.notifyItemChanged(entry.getKey(), JunkIds.select_cb);
                    }
                }
                //bigFileCheckBox 要变
                bigFileCheckBox.setButtonDrawable(JunkDrawableIds.icon_unselected);
            }
            //更新选中的大小
            bigFileSizeText.setText(bigFileAdapter.getSizeText());
        }
    }
}
