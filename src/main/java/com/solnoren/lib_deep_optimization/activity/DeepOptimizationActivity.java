/*
 * Shows the deep-optimize screen with a purple title theme and the "dp.svga" animation name. It
 * binds the title icon and text, and the icon closes the screen.
 */
package com.solnoren.lib_deep_optimization.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseTitleActivity;
import com.solnoren.cleanmaster.CommonIds;
import com.solnoren.cleanmaster.DeepDrawableIds;
import com.solnoren.cleanmaster.DeepLayoutIds;
import com.solnoren.cleanmaster.DeepStringIds;
import com.solnoren.cleanmaster.ThemeColor;

public class DeepOptimizationActivity extends BaseTitleActivity {
    public ImageView titleIcon;
    public TextView titleText;

    @Override
    public int getLayoutId() {
        return DeepLayoutIds.activity_deep_optimization;
    }

    @Override
    public ThemeColor getTitleTheme() {
        return ThemeColor.PURPLE;
    }

    @Override
    public String getSvgaName() {
        return "dp.svga";
    }

    @Override
    public void initView() {
        titleText.setText(getString(DeepStringIds.deep_optimize));
        titleIcon.setImageResource(DeepDrawableIds.nav_icon_white);
    }

    @Override
    public void setListeners() {
        // The title icon acts as a back button and only finishes this activity.
        titleIcon.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * initView and setListeners read titleIcon and titleText, so these lookups have to happen
     * before either of them runs.
     */
    @Override
    public void findViews() {
        titleIcon = findViewById(CommonIds.base_title_icon);
        titleText = findViewById(CommonIds.base_title_text);
    }
}
