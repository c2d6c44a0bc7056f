/*
 * Shows the static result screen for network optimization. It has the same title text and white
 * nav icon as the optimizing screen. initViews binds the two title views and initData fills them.
 */
package com.solnoren.lib_network.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CommonIdRes;
import com.solnoren.cleanmaster.CommonLayoutRes;
import com.solnoren.cleanmaster.CommonStringRes;
import com.solnoren.cleanmaster.ResourceIds;

public class NetWorkResultActivity extends BaseActivity {

    public ImageView titleIcon;
    public TextView titleText;

    @Override
    public void initData() {
        titleText.setText(getString(CommonStringRes.base_net_optimize));
        titleIcon.setImageResource(ResourceIds.nav_icon_white);
    }

    /**
     * Unlike the optimizing screen, no click handler is set here, so the title icon does not close
     * this activity.
     */
    @Override
    public void setListeners() {

    }

    @Override
    public int getLayoutId() {
        return CommonLayoutRes.activity_net_work_result;
    }

    @Override
    public void initViews() {
        titleIcon = findViewById(CommonIdRes.base_title_icon);
        titleText = findViewById(CommonIdRes.base_title_text);
    }
}
