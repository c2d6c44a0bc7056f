/*
 * Lists running apps on a four-column grid for the battery saver and lets the user pick them
 * before opening BatteryResultActivity. bindData shows the battery percentage and loads apps with
 * CleanUtils.getRunningApps on a worker thread. It then posts showItemsWithAnimation back to the
 * UI thread, which preselects every row. Row taps reach updateCheckState through the adapter
 * listener, and the header checkbox reaches onCheckedChanged. Both read and write the adapter's
 * selectedMap, which is keyed by row position. findViews must run before bindListeners, because
 * bindListeners assigns the listener on the adapter that findViews creates.
 */
package com.solnoren.lib_battery;

import android.content.Context;
import android.os.BatteryManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.Anims;
import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.BatteryAdapter;
import com.solnoren.cleanmaster.BatteryFlags;
import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.Drawables;
import com.solnoren.cleanmaster.Ids;
import com.solnoren.cleanmaster.Layouts;
import com.solnoren.cleanmaster.NotificationAppInfo;
import com.solnoren.cleanmaster.Strings;

import java.util.List;
import java.util.Map;

/**
 * @Des 电池优化的扫描
 */
public class BatteryScanActivity extends BaseActivity
    implements BatteryAdapter.Listener, CompoundButton.OnCheckedChangeListener {

    public ImageView          titleIcon;
    public TextView           titleText;
    public RecyclerView       batterScanRv;
    public TextView           heardTitle;
    public TextView           batterNum;
    public Button             btnClean;
    /**
     * Written by the worker thread in bindData and read only after the post back to the UI thread.
     */
    public List<NotificationAppInfo> list;
    public CheckBox selectCb;
    public BatteryAdapter adapter;

    @Override
    public void bindListeners() {
        titleIcon.setOnClickListener(v -> finish());
        btnClean.setOnClickListener(v -> {
            // Set before launching. BatteryResultActivity reads it in bindData and resets it to
            // false.
            BatteryFlags.skipNextResult = true;
            launch(this, BatteryResultActivity.class);
            finish();
        });
        // 添加选择项点击监听
        adapter.listener = this;
        //添加全选监听
        selectCb.setOnCheckedChangeListener(this);
    }

    /**
     * Recounts the true entries of selectedMap on every call, so the tapped position is not read
     * here. With 4 rows, 4 selected checks the header box and shows the button. 0 selected
     * unchecks it and hides the button. 2 selected takes the last branch.
     */
    @Override
    public void updateCheckState(int position) {
        // 统计选中的数量
        int selectedCount = 0;
        for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedCount++;
            }
        }
        // This test comes first, so an empty list (0 of 0 selected) is treated as all selected.
        if (selectedCount == adapter.items.size()) {//说明是选中了
            selectCb.setButtonDrawable(Drawables.icon_selected);
            selectCb.setChecked(true);
            btnClean.setVisibility(View.VISIBLE);
        } else if (selectedCount == 0) {//说明是全没有，为什么不用items.size == 0
            selectCb.setChecked(false);//似乎加这一行也是没有什么问题
            selectCb.setButtonDrawable(Drawables.icon_unselected);
            btnClean.setVisibility(View.GONE);
        } else {//中间的状态
            // The box is unchecked without clearing the rows, so the next tap selects every row.
            selectCb.setOnCheckedChangeListener(null);
            selectCb.setChecked(false);
            selectCb.setOnCheckedChangeListener(this);
            selectCb.setButtonDrawable(Drawables.icon_unselected);
            //如果此时一个没选，重新出现
            if (btnClean.getVisibility() == View.GONE) {
                btnClean.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 有动画的初始化数据
     */
    public final void showItemsWithAnimation() {
        // 设置数据并默认全部选中
        adapter.items = list;
        // Cleared before refilling so that the keys match positions 0 to size-1 of the new list
        // and no entry from an earlier list survives.
        adapter.selectedMap.clear();
        for (int i = 0; i < list.size(); i++) {
            adapter.selectedMap.put(i, Boolean.TRUE);
        }
        adapter.notifyDataSetChanged();
        Animation anim = AnimationUtils.loadAnimation(this, Anims.base_item_animation_from_right);
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each row starts 0.3 of the item animation's duration after the row before it.
        controller.setDelay(0.3f);
        batterScanRv.setLayoutAnimation(controller);
        batterScanRv.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation passed in is the one each row used, so the clean button slides in
                // the same way once the rows finish.
                btnClean.setVisibility(View.VISIBLE);
                btnClean.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only entries whose value differs are changed. Each changed row is rebound with the
        // select_cb payload instead of a full refresh.
        if (isChecked) {
            // 全部选中
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (!entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), Boolean.TRUE);
                    adapter.notifyItemChanged(entry.getKey(), Ids.select_cb);
                }
            }
            btnClean.setVisibility(View.VISIBLE);
            selectCb.setButtonDrawable(Drawables.icon_selected);
        } else {
            // 全不选
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), Boolean.FALSE);
                    adapter.notifyItemChanged(entry.getKey(), Ids.select_cb);
                }
            }
            // 清理垃圾按钮隐藏
            btnClean.setVisibility(View.GONE);
            selectCb.setButtonDrawable(Drawables.icon_unselected);
        }
    }



    @Override
    public void bindData() {
        titleText.setText(Strings.battery_saver);
        titleIcon.setImageResource(Drawables.nav_icon_white);
        heardTitle.setText(Strings.battery_scan_heard);
        // 获取电池容量
        BatteryManager bm = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // getSystemService can return null. The capacity property is the charge level in percent.
        if (bm != null) {
            batterNum.setText(String.valueOf(bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)));
        }

        // The app scan runs off the UI thread. View work is posted back because views may only be
        // touched on the thread that created them.
        new Thread(()->{
            list = CleanUtils.getRunningApps();
            batterScanRv.post(()->{
                showItemsWithAnimation();//加个动画
            });
        }).start();
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_battery_saver;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(Ids.base_title_icon);
        titleText = findViewById(Ids.base_title_text);
        batterNum = findViewById(Ids.batter_number_tv);
        heardTitle = findViewById(Ids.base_heard_title);
        batterScanRv = findViewById(Ids.batter_scan_rv);
        btnClean = findViewById(Ids.batter_clean_btn);


        batterScanRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new BatteryAdapter(this);
        batterScanRv.setAdapter(adapter);
        //列表的选择按钮
        selectCb = findViewById(Ids.select_cb);
    }
}
