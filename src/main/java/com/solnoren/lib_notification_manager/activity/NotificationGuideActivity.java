/*
 * Guides the user to grant notification access before the notification manager screen opens.
 * Tapping the button opens the system permission settings and schedules
 * NotificationGuideHelper.waitForPermission 200 ms later on the helper's handler. When the
 * activity resumes with the permission granted and the stored flag still false, it stores the
 * flag, starts NotificationManagerActivity and finishes.
 */
package com.solnoren.lib_notification_manager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.NotificationDrawableRes;
import com.solnoren.cleanmaster.NotificationGuideHelper;
import com.solnoren.cleanmaster.NotificationIdRes;
import com.solnoren.cleanmaster.NotificationLayoutRes;
import com.solnoren.cleanmaster.NotificationStringRes;
import com.solnoren.cleanmaster.ThemeColor;

public class NotificationGuideActivity extends BaseActivity implements View.OnClickListener {
    public ImageView titleIcon;
    public TextView  titleText;

    @Override
    public void onResume() {
        super.onResume();
        // Both conditions are needed. Once the flag is stored as true, later resumes stay on this
        // screen even if the permission is granted.
        if (!CleanUtils.prefs.getBoolean("KEY_NOTIFICATION_PERMISSION", false) && CleanUtils.isPermissionGranted(this)) {
            // commit writes synchronously, so the flag is persisted before this activity starts
            // the next screen and finishes.
            CleanUtils.prefs.edit().putBoolean("KEY_NOTIFICATION_PERMISSION", true).commit();
            startActivity(new Intent(this, NotificationManagerActivity.class));
            finish();
        }
    }

    @Override
    public void initData() {
        titleIcon.setImageResource(NotificationDrawableRes.nav_icon_white);
        titleText.setText(getString(NotificationStringRes.module_name));
    }

    @Override
    public void setListeners() {
        titleIcon.setOnClickListener(view -> finish());
    }

    @Override
    public int getLayoutId() {
        return NotificationLayoutRes.activity_notification_guide;
    }

    @Override
    public ThemeColor getThemeColor() {
        // Selects the purple theme for this screen.
        return ThemeColor.PURPLE;
    }

    @Override
    public void initViews() {
        findViewById(NotificationIdRes.intent_permission_btn).setOnClickListener(this);
        this.titleIcon = findViewById(NotificationIdRes.base_title_icon);
        this.titleText = findViewById(NotificationIdRes.base_title_text);
    }

    @Override
    public void onClick(View view) {
        // If the permission is already granted the tap does nothing. The redirect then happens
        // only through onResume.
        if (!CleanUtils.isPermissionGranted(this)) {
            CleanUtils.openPermissionSettings(this);
            NotificationGuideHelper.handler.postDelayed(() -> NotificationGuideHelper.waitForPermission(this), 200);
        }
    }
}
