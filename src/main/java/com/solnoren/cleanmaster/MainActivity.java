/*
 * Home screen that wires each feature button to the activity it launches, through BaseActivity's
 * layout and listener hooks. Every button but one goes through opens, which binds a fixed target.
 * The notification button instead picks its target on each tap, so access granted while the app is
 * open takes effect on the next tap.
 */
package com.solnoren.cleanmaster;

import com.solnoren.cleanmaster.about.AboutUsActivity;
import com.solnoren.lib_battery.BatteryScanActivity;
import com.solnoren.lib_booster.ui.BoosterScanActivity;
import com.solnoren.lib_cooler.activity.CpuScanActivity;
import com.solnoren.lib_deep_clean.DeepCleanActivity;
import com.solnoren.lib_deep_optimization.activity.DeepOptimizationActivity;
import com.solnoren.lib_junk.JunkActivity;
import com.solnoren.lib_network.activity.NetWorkActivity;
import com.solnoren.lib_notification_manager.activity.NotificationGuideActivity;
import com.solnoren.lib_notification_manager.activity.NotificationManagerActivity;

/**
 * The launcher screen: one button per feature, each opening that feature's first screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setListeners() {
        opens(R.id.main_junk, JunkActivity.class);
        opens(R.id.main_booster, BoosterScanActivity.class);
        opens(R.id.main_cooler, CpuScanActivity.class);
        opens(R.id.main_battery, BatteryScanActivity.class);
        opens(R.id.main_deep_clean, DeepCleanActivity.class);
        opens(R.id.main_deep_optimization, DeepOptimizationActivity.class);
        opens(R.id.main_network, NetWorkActivity.class);
        opens(R.id.main_about, AboutUsActivity.class);
        // The guide is only needed while notification access is missing.
        findViewById(R.id.main_notification).setOnClickListener(v -> openActivity(this,
                CleanUtils.isPermissionGranted(this) ? NotificationManagerActivity.class : NotificationGuideActivity.class));
    }

    /**
     * Binds one button to one screen. The target class is fixed when the listener is set, and
     * openActivity gets this activity as the starting context.
     */
    public final void opens(int buttonId, Class<?> screen) {
        findViewById(buttonId).setOnClickListener(v -> openActivity(this, screen));
    }
}
