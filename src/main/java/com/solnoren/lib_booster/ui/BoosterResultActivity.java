/*
 * Shows the phone booster result in one of two modes, chosen by BoosterFlags.showScanSizeMessage.
 * One mode shows the freed size passed in the KEY_SCAN_SIZE extra; the other shows the finished
 * message with the done icon. Key presses, including back, are swallowed until the base class
 * reports through onAnimationFinished that its animation has ended.
 */
package com.solnoren.lib_booster.ui;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseTitleActivity;
import com.solnoren.cleanmaster.BoosterDrawables;
import com.solnoren.cleanmaster.BoosterFlags;
import com.solnoren.cleanmaster.BoosterIds;
import com.solnoren.cleanmaster.BoosterLayouts;
import com.solnoren.cleanmaster.BoosterStrings;
import com.solnoren.cleanmaster.ThemeColor;

public class BoosterResultActivity extends BaseTitleActivity {

    public ImageView titleIcon;
    public TextView titleText;
    public TextView memoryText;
    public ImageView resultIcon;

    /**
     * Stays false until onAnimationFinished runs. onKeyDown checks it.
     */
    public boolean canExit = false;

    @Override
    public String getSvgaAsset() {
        return "mm.svga";
    }

    @Override
    public void bindData() {
        titleIcon.setImageResource(BoosterDrawables.nav_icon_white);
        titleText.setText(getString(BoosterStrings.base_phone_booster));
        // BoosterScanActivity sets the flag and the extra together before launching. Clearing the
        // flag here limits it to this one launch.
        if (BoosterFlags.showScanSizeMessage) {
            // 判断是判断是扫描后界面
            memoryText.setText(getString(BoosterStrings.booster_phone_tv, getIntent().getStringExtra("KEY_SCAN_SIZE")));
            // 恢复标志位
            BoosterFlags.showScanSizeMessage = false;
        } else {
            // 加速后
            memoryText.setText(getString(BoosterStrings.booster_result_msg));
            resultIcon.setImageResource(BoosterDrawables.icon_finish);
        }
    }

    @Override
    public void bindListeners() {
        titleIcon.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return BoosterLayouts.booster_activity_booster_result;
    }

    @Override
    public ThemeColor getThemeColor() {
        return ThemeColor.PURPLE;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(BoosterIds.base_title_icon);
        titleText = findViewById(BoosterIds.base_title_text);
        memoryText = findViewById(BoosterIds.booster_phone_memory_tv);
        resultIcon = findViewById(BoosterIds.booster_phone_icon);
    }

    @Override
    public void onAnimationFinished() {
        super.onAnimationFinished();
        // From here on, onKeyDown passes keys to the base class, so back works again.
        canExit = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 动画结束前屏蔽按键
        if (canExit) {
            return super.onKeyDown(keyCode, event);
        }
        // Until then every key is reported as consumed.
        return true;
    }
}
