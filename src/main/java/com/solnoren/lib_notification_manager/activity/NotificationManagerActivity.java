/*
 * Loads active status-bar notifications on a worker thread and keeps only the clearable ones as
 * NotificationItems, which are handed to a NotificationAdapter. Selection lives in
 * adapter.selectedMap, keyed by adapter position. The select-all box rewrites that map and the
 * clean button reads it. Cleaning posts a CleanNotificationEvent over EventBus and removes the
 * rows by notification key. A NotificationChangedEvent brings the list controls back after the
 * empty state was shown. setListeners uses the adapter that initViews creates, so initViews must
 * run first.
 */
package com.solnoren.lib_notification_manager.activity;

import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.BaseAnimRes;
import com.solnoren.cleanmaster.CleanNotificationEvent;
import com.solnoren.cleanmaster.CleanUtils;
import org.greenrobot.eventbus.EventBus;
import com.solnoren.cleanmaster.NotificationAdapter;
import com.solnoren.cleanmaster.NotificationAnimationListener;
import com.solnoren.cleanmaster.NotificationAppInfo;
import com.solnoren.cleanmaster.NotificationChangedEvent;
import com.solnoren.cleanmaster.NotificationDrawableRes;
import com.solnoren.cleanmaster.NotificationIdRes;
import com.solnoren.cleanmaster.NotificationItem;
import com.solnoren.cleanmaster.NotificationLayoutRes;
import com.solnoren.cleanmaster.NotificationListHelper;
import com.solnoren.cleanmaster.SlideItemAnimator;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists clearable status-bar notifications and lets the user select and clear them.
 */
public class NotificationManagerActivity extends BaseActivity implements NotificationAdapter.OnSelectionChangedListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    public RecyclerView             notificationList;
    public NotificationAdapter      adapter;
    public CheckBox                 selectAllBox;
    public View                     emptyLayout;
    public Button                   cleanButton;
    public TextView                 textAll;
    /**
     * Filled on the worker thread in initData and then handed to the adapter on the main thread.
     */
    public List<NotificationItem>   notifications = new ArrayList<>();

    @Override
    public void setListeners() {
        this.selectAllBox.setOnCheckedChangeListener(this);
        // Routes the adapter's selection callbacks to this activity.
        adapter.listener = this;
        cleanButton.setOnClickListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Only positions already present in selectedMap are changed. Each changed row is refreshed
        // with the notification_cb payload, so only its checkbox is rebound rather than the whole
        // row.
        if (checked) {
            // selectedMap is keyed by adapter position. put on a key that already exists is not a
            // structural change, so iterating entrySet can continue.
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (!entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), true);
                    adapter.notifyItemChanged(entry.getKey(),
                            NotificationIdRes.notification_cb);
                }
            }
            selectAllBox.setButtonDrawable(NotificationDrawableRes.icon_selected);
            // Returning here keeps the unselect loop below from undoing the selection.
            return;
        }
        for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
            if (entry.getValue()) {
                adapter.selectedMap.put(entry.getKey(), false);
                adapter.notifyItemChanged(entry.getKey(),
                        NotificationIdRes.notification_cb);
            }
        }
        selectAllBox.setButtonDrawable(NotificationDrawableRes.icon_unselected);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == NotificationIdRes.clean_now) {
            ArrayList<String> toClean = new ArrayList<>();
            // The keys are gathered before any removal, so each selected position is resolved
            // against adapter.items as it stood when the button was tapped.
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (entry.getValue()) {
                    toClean.add(adapter.items.get(entry.getKey()).key);
                }
            }
            // Full selection posts a null key list with the flag set to true, and empties the
            // screen 500 ms later so the slide-out removals can play first.
            if (adapter.isAllSelected()) {
                notificationList.setItemAnimator(new SlideItemAnimator());
                EventBus.getDefault().post(new CleanNotificationEvent(null, true));
                for (String key: toClean){
                    adapter.removeItem(key);
                }
                cleanButton.postDelayed(() -> showEmptyState(), 500);
            } else {
                // Partial selection posts the exact keys to clear with the flag set to false. For
                // example, if rows 0 and 2 are selected, their two keys are sent and removed.
                notificationList.setItemAnimator(new DefaultItemAnimator());
                EventBus.getDefault().post(new CleanNotificationEvent(toClean, false));
                for (String key: toClean){
                    adapter.removeItem(key);
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Any change event restores the list controls, but only while
     * the empty layout is showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postManager(NotificationChangedEvent event) {
        if (emptyLayout.getVisibility() == View.VISIBLE){
            emptyLayout.setVisibility(View.GONE);
            cleanButton.setVisibility(View.VISIBLE);
            selectAllBox.setVisibility(View.VISIBLE);
            textAll.setVisibility(View.VISIBLE);
            notificationList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // The notification list is fetched and app info is looked up off the main thread. Adapter
        // and visibility changes are posted back to it.
        new Thread(() -> {
            List<StatusBarNotification> tempList = NotificationListHelper.getActiveNotifications();
            if (tempList != null && tempList.size() > 0) {
                int nums = 0;
                for (StatusBarNotification notification : tempList) {
                    // Non-clearable notifications are neither counted nor listed.
                    if (notification.isClearable()) {
                        nums++;
                        // Bundle.getString returns null when the extra is missing or is not a
                        // String, so content can be null.
                        String content = notification.getNotification().extras.getString("android.text");
                        NotificationAppInfo appInfo = CleanUtils.getAppInfo(this, notification.getPackageName());
                        notifications.add(new NotificationItem(content, appInfo.getAppName(), appInfo.getAppIcon(), notification.getKey()));
                    }
                }
                notificationList.post(() -> adapter.setData(notifications));
                if (nums > 0) {
                    // The setDelay fraction is relative to the animation's duration. For example,
                    // with a 400 ms animation each row starts 120 ms after the previous one.
                    Animation animation = AnimationUtils.loadAnimation(this, BaseAnimRes.base_item_animation_from_right);
                    LayoutAnimationController controller = new LayoutAnimationController(animation);
                    controller.setOrder(LayoutAnimationController.ORDER_NORMAL);// 设置控制器显示的顺序
                    controller.setDelay(0.3f);//设置控制器显示间隔时间
                    notificationList.setLayoutAnimation(controller);
                    notificationList.setLayoutAnimationListener(new NotificationAnimationListener(this));
                }
                // Trace: five notifications with none clearable gives nums 0. If emptyLayout is
                // already GONE, the code falls through to showEmptyState. A null or empty list
                // takes the same path through the else branch.
                if (nums > 0 || emptyLayout.getVisibility() != View.GONE) {
                    return;
                }
            }else if (emptyLayout.getVisibility() != View.GONE) {
                return;
            }
            // Views change only on the main thread.
            runOnUiThread(this::showEmptyState);
        }).start();
    }

    @Override
    public int getLayoutId() {
        return NotificationLayoutRes.activity_notification_manager;
    }

    @Override
    public void initViews() {
        // The back view closes the screen.
        findViewById(NotificationIdRes.back).setOnClickListener(v -> finish());
        textAll = findViewById(NotificationIdRes.text_all);
        notificationList = findViewById(NotificationIdRes.notifications_rv);
        // Created here, before setListeners assigns its listener and before initData hands it
        // data.
        adapter = new NotificationAdapter();
        notificationList.setAdapter(adapter);
        selectAllBox = findViewById(NotificationIdRes.select_all_cb);
        cleanButton = findViewById(NotificationIdRes.clean_now);
        emptyLayout = findViewById(NotificationIdRes.layout_notification_empty);
    }

    public void updateSelectAllState(int selectedCount) {
        // The box and its icon follow adapter.isAllSelected(); the rows stay as they are.
        selectAllBox.setOnCheckedChangeListener(null);
        selectAllBox.setChecked(adapter.isAllSelected());
        selectAllBox.setOnCheckedChangeListener(this);
        selectAllBox.setButtonDrawable(adapter.isAllSelected() ? NotificationDrawableRes.icon_selected : NotificationDrawableRes.icon_unselected);
    }

    /**
     * Hides every list control and shows the empty layout; postManager reverses this. It touches
     * views, so callers use the main thread.
     */
    public final void showEmptyState() {
        emptyLayout.setVisibility(View.VISIBLE);
        cleanButton.setVisibility(View.GONE);
        selectAllBox.setVisibility(View.GONE);
        textAll.setVisibility(View.GONE);
        notificationList.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so events are received only while the activity is
        // started. EventBus also rejects a second registration of the same subscriber.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
