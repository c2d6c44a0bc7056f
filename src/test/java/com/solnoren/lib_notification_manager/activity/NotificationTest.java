/*
 * Robolectric tests for notification cleaning: the guide that sends the user to listener settings,
 * the manager that lists clearable notifications, and SlideItemAnimator on that list. openManager
 * connects a NotificationCleanService through Host and posts two clearable notifications and one
 * ongoing one. It then builds the manager and settles. It stores the service, the three keys and
 * the manager in fields that statusBar, rows and rowBox read later, so those helpers need the
 * fields set first. statusBar lists the keys the service still reports as active, and rows lists
 * the keys held by the adapter.
 */
package com.solnoren.lib_notification_manager.activity;

import android.content.Intent;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.Host;
import com.solnoren.cleanmaster.NotificationAdapter;
import com.solnoren.cleanmaster.NotificationCleanService;
import com.solnoren.cleanmaster.R;
import com.solnoren.cleanmaster.SlideItemAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    /**
     * Set by openManager, or directly by the empty-state test. The key fields hold what
     * postNotification returned.
     */
    public NotificationCleanService service;
    public String first;
    public String second;
    public String ongoing;
    public NotificationManagerActivity manager;

    /** Access granted, two clearable notifications and an ongoing one; returns the manager with its rows laid out. */
    public NotificationManagerActivity openManager() {
        service = Host.connectListener();
        first = Host.postNotification(service, 1, "first", false);
        second = Host.postNotification(service, 2, "second", false);
        ongoing = Host.postNotification(service, 3, "music", true);
        manager = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        Host.settle(0);
        return manager;
    }

    public List<String> statusBar() {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification notification : service.getActiveNotifications()) {
            keys.add(notification.getKey());
        }
        return keys;
    }

    public List<String> rows() {
        List<String> keys = new ArrayList<>();
        manager.adapter.items.forEach(item -> keys.add(item.key));
        return keys;
    }

    public CheckBox rowBox(int position) {
        return manager.notificationList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.notification_cb);
    }

    /**
     * Reads the resource the box's button drawable was created from, which tells the selected icon
     * from the unselected one.
     */
    public static int buttonRes(CheckBox box) {
        return shadowOf(box.getButtonDrawable()).getCreatedFromResId();
    }

    @Test
    public void guideOpensSettingsWithHintThenManagerOnceGranted() {
        ActivityController<NotificationGuideActivity> controller = Robolectric.buildActivity(NotificationGuideActivity.class).setup();
        NotificationGuideActivity guide = controller.get();
        ShadowActivity shadow = shadowOf(guide);
        assertEquals(guide.getString(R.string.module_name), guide.titleText.getText().toString());

        // Started last, the hint lies over the settings screen.
        guide.findViewById(R.id.intent_permission_btn).performClick();
        // The button starts both the settings screen and the hint. The first intent read back is
        // the hint, and the second is the settings action.
        PermissionActivity hint = Robolectric.buildActivity(PermissionActivity.class, shadow.getNextStartedActivity()).setup().get();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadow.getNextStartedActivity().getAction());
        hint.findViewById(R.id.permission_layout).performClick();
        assertTrue(hint.isFinishing());

        // Without a listener, nothing is started in 1000 ms. Within 200 ms of one connecting, the
        // guide brings itself to the front.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertNull(shadow.getNextStartedActivity());
        Host.connectListener();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent front = shadow.getNextStartedActivity();
        assertEquals(NotificationGuideActivity.class.getName(), front.getComponent().getClassName());
        assertTrue((front.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);

        // On resume with access granted, the guide opens the manager, finishes itself and stores
        // the permission flag in CleanUtils.prefs.
        controller.pause().resume();
        assertEquals(NotificationManagerActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertTrue(CleanUtils.prefs.getBoolean("KEY_NOTIFICATION_PERMISSION", false));
    }

    @Test
    public void managerListsClearableOnesCleansAllAndComesBackOnANewOne() {
        NotificationManagerActivity manager = openManager();
        // The ongoing notification is left out of the rows. Both rows start checked, and Clean
        // waits until the list has been drawn.
        assertEquals(Arrays.asList(first, second), rows());
        assertTrue(rowBox(0).isChecked() && rowBox(1).isChecked());
        assertEquals(View.GONE, manager.cleanButton.getVisibility());
        Host.draw(manager.notificationList, 1000);
        assertEquals(View.VISIBLE, manager.cleanButton.getVisibility());

        // Clean removes both clearable notifications from the status bar at once. After 500 ms the
        // list is empty and the empty layout replaces Clean.
        manager.cleanButton.performClick();
        assertEquals(Arrays.asList(ongoing), statusBar());
        Host.settle(500);
        assertEquals(0, manager.notificationList.getChildCount());
        assertEquals(View.VISIBLE, manager.emptyLayout.getVisibility());
        assertEquals(View.GONE, manager.cleanButton.getVisibility());

        // A clearable notification posted later brings the list and Clean back without reopening
        // the screen.
        Host.postNotification(service, 4, "new", false);
        assertEquals(View.GONE, manager.emptyLayout.getVisibility());
        assertEquals(View.VISIBLE, manager.cleanButton.getVisibility());
        assertEquals(View.VISIBLE, manager.notificationList.getVisibility());
    }

    @Test
    public void selectionRulesAndCleanOfTheSelectedOnly() {
        NotificationManagerActivity manager = openManager();
        NotificationAdapter adapter = manager.adapter;
        rowBox(1).performClick();
        assertEquals(R.drawable.icon_unselected, buttonRes(manager.selectAllBox));
        // Some selected: the box selects all.
        manager.selectAllBox.performClick();
        Host.settle(0);
        assertTrue(rowBox(0).isChecked() && rowBox(1).isChecked());
        // Unchecking and then rechecking the second row leaves all selected, so the box shows the
        // selected icon.
        rowBox(1).performClick();
        rowBox(1).performClick();
        assertEquals(R.drawable.icon_selected, buttonRes(manager.selectAllBox));

        // With all selected, the box clears all; pressed again, it selects all. Each press is
        // settled before the row boxes are read.
        manager.selectAllBox.performClick();
        Host.settle(0);
        assertFalse(rowBox(0).isChecked() || rowBox(1).isChecked());
        assertEquals(R.drawable.icon_unselected, buttonRes(manager.selectAllBox));
        manager.selectAllBox.performClick();
        Host.settle(0);
        assertTrue(rowBox(0).isChecked() && rowBox(1).isChecked());

        // Only the first selected: it leaves the status bar and the list, the second moves up unselected.
        rowBox(1).performClick();
        // Only the first notification is removed. selectedMap keeps one entry for the remaining
        // row, whose box reads unchecked after 1000 ms.
        manager.cleanButton.performClick();
        assertEquals(Arrays.asList(second, ongoing), statusBar());
        assertEquals(Arrays.asList(second), rows());
        assertEquals(1, adapter.selectedMap.size());
        Host.settle(1000);
        assertFalse(rowBox(0).isChecked());
        assertEquals(View.GONE, manager.emptyLayout.getVisibility());
    }

    @Test
    public void noClearableOneShowsTheEmptyState() {
        service = Host.connectListener();
        // Only an ongoing notification is posted, so nothing is clearable and the empty layout
        // shows instead of the list.
        Host.postNotification(service, 3, "music", true);
        manager = Robolectric.buildActivity(NotificationManagerActivity.class).setup().get();
        Host.settle(0);
        assertEquals(View.VISIBLE, manager.emptyLayout.getVisibility());
        assertEquals(View.GONE, manager.notificationList.getVisibility());
    }

    @Test
    public void slideAnimatorReportsChangesAndAddsFinished() {
        RecyclerView list = openManager().notificationList;
        // Reports a change at 0 and inserts a copy of the first item at 2 with a selection entry.
        // After 100 ms all three rows are present, the added holder is recyclable and no animation
        // is running.
        list.setItemAnimator(new SlideItemAnimator());
        manager.adapter.notifyItemChanged(0);
        manager.adapter.items.add(manager.adapter.items.get(0));
        manager.adapter.selectedMap.put(2, true);
        manager.adapter.notifyItemInserted(2);
        Host.settle(100);
        assertEquals(3, list.getChildCount());
        assertTrue(list.findViewHolderForAdapterPosition(2).isRecyclable());
        assertFalse(list.getItemAnimator().isRunning());
    }
}
