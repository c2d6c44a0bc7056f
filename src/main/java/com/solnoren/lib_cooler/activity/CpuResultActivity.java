/*
 * Shows the result screen after CPU cooling, with a purple theme and a title bar whose icon closes
 * the screen. It reads and clears the shared CoolerFlags.justCooled flag, which the scan screen
 * sets just before it opens this one. The flag decides whether the layout's default result stays
 * or is replaced with a recently-cooled message and a finish icon.
 */
package com.solnoren.lib_cooler.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseTitleActivity;
import com.solnoren.cleanmaster.CoolerDrawables;
import com.solnoren.cleanmaster.CoolerFlags;
import com.solnoren.cleanmaster.CoolerIds;
import com.solnoren.cleanmaster.CoolerLayouts;
import com.solnoren.cleanmaster.CoolerStrings;
import com.solnoren.cleanmaster.ThemeColor;

public class CpuResultActivity extends BaseTitleActivity {

    public ImageView resultIcon;
    public TextView resultMsg;
    public ImageView titleIcon;
    public TextView titleText;

    @Override
    public int getLayoutId() {
        return CoolerLayouts.cooler_activity_cooler_result;
    }

    @Override
    public void findViews() {
        titleIcon = findViewById(CoolerIds.base_title_icon);
        titleText = findViewById(CoolerIds.base_title_text);
        resultMsg = findViewById(CoolerIds.battery_result_msg);
        resultIcon = findViewById(CoolerIds.battery_icon);
    }

    @Override
    public void bindListeners() {
        // The title icon works as the back control.
        titleIcon.setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        titleText.setText(getString(CoolerStrings.base_cpu_cooler));
        titleIcon.setImageResource(CoolerDrawables.nav_icon_white);

        // A fresh cooling run keeps the default result; otherwise show the "recently cooled" message
        if (CoolerFlags.justCooled){
            // Clearing the flag makes it one-shot, so a later visit that does not come through the
            // cool button takes the else branch.
            CoolerFlags.justCooled=false;
        }else {
            resultMsg.setText(getString(CoolerStrings.cooler_6_minute_msg));
            resultIcon.setImageResource(CoolerDrawables.icon_finish);
        }
    }

    @Override
    public ThemeColor getThemeColor() {
        return ThemeColor.PURPLE;
    }

    @Override
    public String getTag() {
        return "cl.svga";
    }
}
