/*
 * Lists running apps in a four-column grid for cooling and shows the battery temperature from
 * battery broadcasts. initData registers the receiver and starts a background thread that fills
 * items through CleanUtils.getRunningApps. The thread then posts onScanFinished to the main thread
 * through a view, and onScanFinished selects every row. Selection state lives in the adapter's
 * selectedMap, keyed by row position. The select-all box writes that map in bulk, and
 * refreshSelectState, which the adapter calls back, recounts it. The cool button sets
 * CoolerFlags.justCooled, opens CpuResultActivity and closes this screen, and onDestroy
 * unregisters the receiver.
 */
package com.solnoren.lib_cooler.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.CoolerAnims;
import com.solnoren.cleanmaster.CoolerDrawables;
import com.solnoren.cleanmaster.CoolerFlags;
import com.solnoren.cleanmaster.CoolerIds;
import com.solnoren.cleanmaster.CoolerLayouts;
import com.solnoren.cleanmaster.CoolerStrings;
import com.solnoren.cleanmaster.NotificationAppInfo;
import com.solnoren.cleanmaster.ScanAdapter;

import java.util.List;
import java.util.Map;

public class CpuScanActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, ScanAdapter.ScanAdapterListener {

    public ScanAdapter adapter;
    public Button coolButton;
    public CheckBox selectAllBox;
    public ImageView directionIcon;
    public RecyclerView recyclerView;
    public ImageView titleIcon;
    public TextView titleText;
    public TextView heardTitle;
    /**
     * Tracks whether the grid is shown; each header click flips it together with the grid's
     * visibility and the arrow icon.
     */
    public boolean expanded = true;
    /**
     * The scan thread writes this list before it posts onScanFinished, and it is read on the main
     * thread only after that post.
     */
    public List<NotificationAppInfo> items;
    public TextView temperatureText;
    public BatteryTempReceiver batteryReceiver;

    @Override
    public int getLayoutId() {
        return CoolerLayouts.cooler_activity_cooler;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(CoolerIds.base_title_icon);
        titleText = findViewById(CoolerIds.base_title_text);
        heardTitle = findViewById(CoolerIds.base_heard_title);
        temperatureText = findViewById(CoolerIds.temperature);
        coolButton = findViewById(CoolerIds.cooler_btn);
        directionIcon = findViewById(CoolerIds.booster_direction);
        recyclerView = findViewById(CoolerIds.cooler_rv);
        selectAllBox = findViewById(CoolerIds.select_cb);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ScanAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListeners() {
        titleIcon.setOnClickListener(v -> finish());
        selectAllBox.setOnCheckedChangeListener(this);
        // Lets the adapter call refreshSelectState, the ScanAdapterListener method this class
        // implements.
        adapter.listener = this;
        findViewById(CoolerIds.junk_title_layout).setOnClickListener(v -> {
            if (expanded) {
                expanded = false;
                recyclerView.setVisibility(View.GONE);
                directionIcon.setImageResource(CoolerDrawables.icon_down);
            } else {
                expanded = true;
                directionIcon.setImageResource(CoolerDrawables.icon_up);
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
        coolButton.setOnClickListener(v -> {
            // The flag is set before the result screen starts, so its initData sees a fresh run
            // and keeps the default result.
            CoolerFlags.justCooled = true;
            openActivity(CpuScanActivity.this, CpuResultActivity.class);
            finish();
        });
    }

    @Override
    public void initData() {
        batteryReceiver = new BatteryTempReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state at once
        // and the temperature shows without waiting for a change.
        registerReceiver(batteryReceiver, intentFilter);
        titleIcon.setImageResource(CoolerDrawables.nav_icon_white);
        titleText.setText(CoolerStrings.base_cpu_cooler);
        heardTitle.setText(CoolerStrings.cooler_scan_title_tv);
        new Thread(() -> {
            items = CleanUtils.getRunningApps();
            // Posting through a view runs onScanFinished on the main thread, where the adapter and
            // views can be touched.
            titleIcon.post(this::onScanFinished);
        }).start();
    }


    public final void onScanFinished() {
        adapter.data = items;
        // Clearing first drops positions left from an earlier list; then positions 0 to size-1 all
        // map to true, so 5 apps start with all 5 selected.
        adapter.selectedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            adapter.selectedMap.put(i, true);
        }
        adapter.notifyDataSetChanged();

        Animation animation = AnimationUtils.loadAnimation(this, CoolerAnims.base_item_animation_from_right);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Each child starts 0.3 of the animation's duration after the previous one, which gives a
        // staggered slide-in from the right.
        controller.setDelay(0.3f);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coolButton.setVisibility(View.VISIBLE);
                // The animation passed in is the layout animation that just ended, so the button
                // replays the same slide-in.
                coolButton.startAnimation(animation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Only entries that differ are flipped and refreshed, and the select_cb payload lets
            // the adapter do a partial bind instead of a full rebind.
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (!entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), true);
                    adapter.notifyItemChanged(entry.getKey(), CoolerIds.select_cb);
                }
            }
            coolButton.setVisibility(View.VISIBLE);
            selectAllBox.setButtonDrawable(CoolerDrawables.icon_selected);
        } else {
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), false);
                    adapter.notifyItemChanged(entry.getKey(), CoolerIds.select_cb);
                }
            }
            coolButton.setVisibility(View.GONE);
            selectAllBox.setButtonDrawable(CoolerDrawables.icon_unselected);
        }
    }

    /**
     * Recounts selections after one row changes. All selected checks the box. None selected
     * unchecks it and hides the button. A partial selection unchecks it too, shows the unselected
     * drawable and keeps the button visible. With an empty list, 0 equals 0, so the first branch
     * runs.
     */
    @Override
    public void refreshSelectState(int position) {
        int selectCount = 0;
        for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()){
            if(entry.getValue()){
                selectCount++;
            }
        }
        if (selectCount == adapter.data.size()) {
            selectAllBox.setButtonDrawable(CoolerDrawables.icon_selected);
            selectAllBox.setChecked(true);
            coolButton.setVisibility(View.VISIBLE);
        }else if (selectCount == 0){
            selectAllBox.setChecked(false);
            selectAllBox.setButtonDrawable(CoolerDrawables.icon_unselected);
            coolButton.setVisibility(View.GONE);
        }else {
            // Unchecked without clearing the rows, so the next tap selects every row.
            selectAllBox.setOnCheckedChangeListener(null);
            // The listener is detached around setChecked so onCheckedChanged does not run its else
            // branch, which would deselect every row and hide the button.
            selectAllBox.setChecked(false);
            selectAllBox.setOnCheckedChangeListener(this);
            selectAllBox.setButtonDrawable(CoolerDrawables.icon_unselected);
            if (coolButton.getVisibility()==View.GONE){
                coolButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created and registered
        // the receiver.
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * As an inner class it writes temperatureText directly; a receiver registered without a
     * handler has onReceive called on the main thread.
     */
    public class BatteryTempReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // reported in tenths of a degree Celsius
                int temp = intent.getIntExtra("temperature", -1);
                // Integer division truncates, so a reading of 367 shows 36℃, and a missing extra
                // gives -1 / 10 = 0, which shows 0℃.
                temperatureText.setText((temp / 10) + "\u2103");
            }
        }
    }
}
