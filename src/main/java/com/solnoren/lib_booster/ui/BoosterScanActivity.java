/*
 * Lists running apps for the phone booster with a header checkbox, a collapsible list and an
 * animated total of the selected size. bindData loads apps on a worker thread, then on the UI
 * thread fills the adapter, counts the size up from zero and sets the row animation. Row taps come
 * back through updateCheckState and the header checkbox through onCheckedChanged. Both keep the
 * checkbox, the boost button and the size text in step with the adapter's selectedMap. The boost
 * button formats the selected size into an extra, sets BoosterFlags.showScanSizeMessage and
 * replaces this screen with BoosterResultActivity.
 */
package com.solnoren.lib_booster.ui;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.BoosterAdapter;
import com.solnoren.cleanmaster.BoosterAnims;
import com.solnoren.cleanmaster.BoosterDrawables;
import com.solnoren.cleanmaster.BoosterFlags;
import com.solnoren.cleanmaster.BoosterIds;
import com.solnoren.cleanmaster.BoosterLayoutAnimListener;
import com.solnoren.cleanmaster.BoosterLayouts;
import com.solnoren.cleanmaster.BoosterStrings;
import com.solnoren.cleanmaster.CleanUtils;
import com.solnoren.cleanmaster.NotificationAppInfo;
import com.solnoren.cleanmaster.SizeAnimEndListener;
import com.solnoren.cleanmaster.SizeCallback;

import java.util.List;
import java.util.Map;

/*
 * @Description 手机加速
 */

public class BoosterScanActivity extends BaseActivity
    implements BoosterAdapter.Listener, CompoundButton.OnCheckedChangeListener {

    public TextView heardTitle;
    public TextView scanSize;
    public Button boosterBtn;
    public RelativeLayout headerLayout;
    public CheckBox selectCb;
    public ImageView mTitleIcon;
    public TextView titleText;
    public RecyclerView mBoosterScanRv;
    public ImageView booster_direction;
    public TextView select_size;

    public BoosterAdapter adapter;
    /**
     * True while the list is expanded. A click on the title row flips it together with the list
     * visibility and the arrow icon.
     */
    public boolean isOpen = true;

    @Override
    public void bindListeners() {
        //添加选择项点击监听
        adapter.listener = this;
        //返回按钮
        mTitleIcon.setOnClickListener(v -> {
            finish();
        });
        //列表的选择按钮
        headerLayout.setOnClickListener(v -> selectCb.performClick());
        // 标题“后台运行软件+总大小”点击监听
        findViewById(BoosterIds.junk_title_layout).setOnClickListener(v -> {
            if (isOpen) {
                isOpen = false;
                mBoosterScanRv.setVisibility(View.GONE);
                booster_direction.setImageResource(BoosterDrawables.icon_down);
            } else {
                isOpen = true;
                booster_direction.setImageResource(BoosterDrawables.icon_up);
                mBoosterScanRv.setVisibility(View.VISIBLE);
            }
        });
        //添加全选监听
        selectCb.setOnCheckedChangeListener(this);

        boosterBtn.setOnClickListener(v -> {
            Intent scanIntent = new Intent(BoosterScanActivity.this, BoosterResultActivity.class);
            // Adapter sizes are multiplied by 1000 twice before they are formatted as bytes, so a
            // selected size of 250 becomes 250,000,000 bytes.
            scanIntent.putExtra(
                "KEY_SCAN_SIZE",
                Formatter.formatFileSize(BoosterScanActivity.this, adapter.getSelectedSize() * 1000L * 1000L));
            // Set together with the extra. BoosterResultActivity checks it to show the size
            // message and then clears it.
            BoosterFlags.showScanSizeMessage = true;
            launch(scanIntent);
            finish();
        });
    }

    /**
     * Called after the adapter has already flipped the tapped row, so selectedMap.get(position)
     * holds the new state. The count and branches match the battery screen. Afterwards the header
     * number animates from the old total to the new one, while the bottom text jumps straight to
     * the new total.
     */
    @Override
    public void updateCheckState(int position) {
        // 更新选中状态
        int selectedCount = 0;
        for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
            if (entry.getValue()) {
                selectedCount++;
            }
        }
        // An empty list also lands here, since 0 equals 0.
        if (selectedCount == adapter.items.size()) { // 说明是选中了
            selectCb.setButtonDrawable(BoosterDrawables.icon_selected);
            selectCb.setChecked(true);
            boosterBtn.setVisibility(View.VISIBLE);
        } else if (selectedCount == 0) { // 说明是全没有，为什么不用items.size == 0
            selectCb.setChecked(false);                             // 似乎加这一行也是没有什么问题
            selectCb.setButtonDrawable(BoosterDrawables.icon_unselected);
            boosterBtn.setVisibility(View.GONE);
        } else { // 中间的状态
            // Unchecked without clearing the rows, so the next tap selects every row.
            selectCb.setOnCheckedChangeListener(null);
            selectCb.setChecked(false);
            selectCb.setOnCheckedChangeListener(this);
            selectCb.setButtonDrawable(BoosterDrawables.icon_unselected);
            // 如果此时一个没选，重新出现
            if (boosterBtn.getVisibility() == View.GONE) {
                boosterBtn.setVisibility(View.VISIBLE);
            }
        }
        // 更新大小，先计算出来要变化的数值
        long selectedSize = adapter.getSelectedSize();
        // The counter starts from the total before the tap. Example: a current selected size of
        // 300 and a row size of 50 animate from 350 down to 300 after an uncheck, from 250 up to
        // 300 after a check.
        long previousSize = adapter.selectedMap.get(position)
            ? selectedSize - adapter.items.get(position).size : selectedSize + adapter.items.get(position).size;
        // 更新选择的大小
        animateSize(previousSize, selectedSize, 200);
        // 更新底部文字
        select_size.setText(
            Formatter.formatFileSize(this,
                selectedSize * 1000L * 1000L
            ));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Read before the loops change the map, so unchecking all animates from the old selected
        // total down to zero.
        long selectedSize = adapter.getSelectedSize();
        if (isChecked) {
            // 全部选中
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (!entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), Boolean.TRUE);
                    adapter.notifyItemChanged(entry.getKey(), BoosterIds.select_cb);
                }
            }
            // 选择框图标更新
            selectCb.setButtonDrawable(BoosterDrawables.icon_selected);
            // 计算垃圾大小，200毫秒变化
            animateSize(0, adapter.getTotalSize(), 200);
            // 加速按钮显示
            boosterBtn.setVisibility(View.VISIBLE);
        } else {
            // 全不选
            for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
                if (entry.getValue()) {
                    adapter.selectedMap.put(entry.getKey(), Boolean.FALSE);
                    adapter.notifyItemChanged(entry.getKey(), BoosterIds.select_cb);
                }
            }
            // 选择框图标更新
            selectCb.setButtonDrawable(BoosterDrawables.icon_unselected);
            // 计算垃圾大小，200毫秒变化
            animateSize(selectedSize, 0, 200);
            // 加速按钮隐藏
            boosterBtn.setVisibility(View.GONE);
        }
    }

    /**
     * 大小变化动画
     *
     * @param duration    毫秒
     */
    public final void animateSize(long beforeValue, long nowValue, int duration) {
        // The per-frame updates and the end listener both report through this callback, which
        // formats sizes the same way as the boost button.
        SizeCallback callback = new SizeCallback() {
            @Override
            public void showSize(long size) {
                scanSize.setText(Formatter.formatFileSize(BoosterScanActivity.this, size * 1000L * 1000L));
            }
        };
        // The long bounds are converted to float for ValueAnimator.ofFloat, and the duration is in
        // milliseconds.
        ValueAnimator va = ValueAnimator.ofFloat(beforeValue, nowValue);
        va.setDuration(duration);
        va.addUpdateListener((animation) -> {
            CleanUtils.dispatchSizeUpdate(callback, animation);
        });
        va.start();
        va.addListener(new SizeAnimEndListener(callback, nowValue));
    }

    @Override
    public void bindData() {
        titleText.setText(BoosterStrings.base_boost);
        heardTitle.setText(BoosterStrings.booster_running_apps);
        // The scan runs off the UI thread. Everything that touches views or the adapter is posted
        // back through scanSize.
        new Thread(() -> {
            List<NotificationAppInfo> appInfos = CleanUtils.getRunningApps();
            scanSize.post(() -> {
                adapter.setItems(appInfos);
                // The first count-up takes 500 ms, longer than the 200 ms used for taps.
                animateSize(0, adapter.getTotalSize(), 500);
                Animation anim =
                    AnimationUtils.loadAnimation(this, BoosterAnims.base_item_animation_from_right);
                LayoutAnimationController controller = new LayoutAnimationController(anim);
                controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
                // Each row starts 0.3 of the item animation's duration after the previous row.
                controller.setDelay(0.3f);
                mBoosterScanRv.setLayoutAnimation(controller);
                mBoosterScanRv.setLayoutAnimationListener(new BoosterLayoutAnimListener(this));
            });

        }).start();
    }

    @Override
    public int getLayoutId() {
        return BoosterLayouts.booster_activity_booster_scan;
    }

    @Override
    public void findViews() {
        heardTitle = findViewById(BoosterIds.base_heard_title);
        scanSize = findViewById(BoosterIds.scan_size);
        boosterBtn = findViewById(BoosterIds.booster_btn);
        headerLayout = findViewById(BoosterIds.base_heard);
        selectCb = findViewById(BoosterIds.select_cb);
        mTitleIcon = findViewById(BoosterIds.base_title_icon);
        // The back icon is set here rather than in bindData.
        mTitleIcon.setImageResource(BoosterDrawables.nav_icon_white);
        titleText = findViewById(BoosterIds.base_title_text);
        mBoosterScanRv = findViewById(BoosterIds.booster_scan_rv);
        booster_direction = findViewById(BoosterIds.booster_direction);
        select_size = findViewById(BoosterIds.select_size);

        // 列表
        mBoosterScanRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is created here, so findViews must run before bindListeners assigns its
        // listener.
        adapter = new BoosterAdapter();
        mBoosterScanRv.setAdapter(adapter);
    }
}
