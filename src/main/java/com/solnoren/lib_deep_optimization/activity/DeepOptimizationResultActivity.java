/*
 * Shows the deep-optimize result screen from its own layout. It sets the same title text and icon
 * as the optimize screen, but attaches no click handler to them.
 */
package com.solnoren.lib_deep_optimization.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CommonIds;
import com.solnoren.cleanmaster.DeepDrawableIds;
import com.solnoren.cleanmaster.DeepLayoutIds;
import com.solnoren.cleanmaster.DeepStringIds;

public class DeepOptimizationResultActivity extends BaseActivity {
    public ImageView titleIcon;
    public TextView titleText;
    @Override
    public int getLayoutId() {
        return DeepLayoutIds.activity_deep_optimization_result;
    }

    @Override
    public void initView() {
        titleText.setText(getString(DeepStringIds.deep_optimize));
        titleIcon.setImageResource(DeepDrawableIds.nav_icon_white);
    }

    @Override
    public void setListeners() {

    }

    /**
     * The title views are looked up here so initView can fill them.
     */
    @Override
    public void findViews() {
        titleIcon = findViewById(CommonIds.base_title_icon);
        titleText = findViewById(CommonIds.base_title_text);
    }
}
