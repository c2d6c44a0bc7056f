/*
 * Shows a transparent overlay, inflated from activity_permission, that closes on any tap of its
 * root layout.
 */
package com.solnoren.lib_notification_manager.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.solnoren.cleanmaster.NotificationIdRes;
import com.solnoren.cleanmaster.NotificationLayoutRes;

public class PermissionActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a transparent window background, the screen below shows through wherever the layout
        // draws nothing.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(NotificationLayoutRes.activity_permission);
        View view = findViewById(NotificationIdRes.permission_layout);
        // On API levels above Lollipop, the content is laid out behind a transparent status bar.
        // On Lollipop and below, the translucent-status flag is used instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A tap anywhere on the root layout closes the overlay.
        view.setOnClickListener(v -> finish());
    }
}
