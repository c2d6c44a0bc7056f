/*
 * Shows the battery saver result screen with a purple theme and the bt.svga asset. It sets the
 * title and the back icon, and the back icon closes the screen. The success message and the
 * finished icon are applied only when BatteryFlags.skipNextResult is false. When the flag is set
 * it is cleared instead, so it affects just one launch.
 */
package com.solnoren.lib_battery;

import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseTitleActivity;
import com.solnoren.cleanmaster.BatteryFlags;
import com.solnoren.cleanmaster.Drawables;
import com.solnoren.cleanmaster.Ids;
import com.solnoren.cleanmaster.Layouts;
import com.solnoren.cleanmaster.Strings;
import com.solnoren.cleanmaster.ThemeColor;

/**
 * @Description 处理省电后的结果
 * @Des 电池优化的结果
 */
public class BatteryResultActivity extends BaseTitleActivity {

    public ImageView titleIcon;
    public TextView titleText;
    public ImageView coolerIcon;
    public TextView resultMsg;

    @Override
    public String getSvgaAsset() {
        return "bt.svga";
    }

    @Override
    public void bindData() {
        titleText.setText(getString(Strings.battery_saver));
        titleIcon.setImageResource(Drawables.nav_icon_white);
        // BatteryScanActivity sets this flag just before it launches this screen. When the flag is
        // set, the layout's own message and icon are left as they are.
        if (BatteryFlags.skipNextResult) {
            //恢复标志位
            BatteryFlags.skipNextResult = false;
        } else {
            resultMsg.setText(getString(Strings.battery_success_msg_result));
            coolerIcon.setImageResource(Drawables.icon_finish);
        }
    }

    @Override
    public void bindListeners() {
        titleIcon.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_battery_result;
    }

    @Override
    public ThemeColor getThemeColor() {
        return ThemeColor.PURPLE;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(Ids.base_title_icon);
        titleText = findViewById(Ids.base_title_text);
        coolerIcon = findViewById(Ids.cooler_icon);
        resultMsg = findViewById(Ids.cooler_result_msg);
    }
}
