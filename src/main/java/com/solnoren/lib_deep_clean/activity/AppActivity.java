/*
 * Lists the installed apps, opens the system uninstall prompt for a chosen row, and drops a row
 * once the system broadcasts that its package is gone. initData loads the apps on a worker thread
 * and posts refreshList to the UI thread, which gives the list to the adapter and sets a slide-in
 * layout animation. initData also registers PackageRemovedReceiver, and onDestroy unregisters it.
 * initData and bindListeners use titleView, appList and adapter, so initViews has to run before
 * them.
 */
package com.solnoren.lib_deep_clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnoren.cleanmaster.AnimationResIds;
import com.solnoren.cleanmaster.InstalledAppAdapter;
import com.solnoren.cleanmaster.AppInfo;
import com.solnoren.cleanmaster.AppInfoLoader;
import com.solnoren.cleanmaster.BaseActivity;
import com.solnoren.cleanmaster.DeepCleanLayouts;
import com.solnoren.cleanmaster.DeepCleanStrings;
import com.solnoren.cleanmaster.ThemeColor;
import com.solnoren.cleanmaster.ViewIds;

import java.util.List;

public class AppActivity extends BaseActivity implements InstalledAppAdapter.AppAdapterListener {

    public TextView titleView;
    public RecyclerView appList;
    public InstalledAppAdapter adapter;
    public PackageRemovedReceiver receiver;
    /**
     * Null until the worker thread in initData finishes, so uninstallApp can only index it after
     * that.
     */
    public List<AppInfo> apps;

    @Override
    public int getLayoutId() {
        return DeepCleanLayouts.activity_app;
    }

    @Override
    public ThemeColor getStatusBarStyle() {
        return ThemeColor.WHITE;
    }

    @Override
    public void initViews() {
        // This title bar also carries a size label and a select-all box, and the app list has no
        // multi-select, so both are hidden.
        findViewById(ViewIds.media_select_size).setVisibility(View.GONE);
        findViewById(ViewIds.media_title_cb).setVisibility(View.GONE);
        titleView = findViewById(ViewIds.media_title_tv);
        appList = findViewById(ViewIds.install_app_rv);
        adapter = new InstalledAppAdapter(this);
        appList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The load runs off the UI thread, and refreshList is posted through appList because it
        // touches the adapter.
        new Thread(() -> {
            apps = AppInfoLoader.loadInstalledApps(this);
            appList.post(this::refreshList);
        }).start();
        titleView.setText(DeepCleanStrings.my_app);

        // 注册广播接收器来监听列表中各卸载应用的变化
        receiver = new PackageRemovedReceiver();
        // 定义一个IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        // 添加接收的广播类型
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Removal broadcasts carry a package: URI, so without this scheme the filter would match
        // none of them.
        intentFilter.addDataScheme("package");
        registerReceiver(receiver, intentFilter);
    }

    @Override
    public void bindListeners() {
        findViewById(ViewIds.media_title_back).setOnClickListener(v -> finish());
        adapter.listener = this;
    }

    /**
     * 刷新列表
     */
    public void refreshList() {
        // The adapter gets this same list instance, so rows the receiver removes from
        // adapter.items also leave apps, and positions in uninstallApp stay in line with the rows.
        adapter.items = apps;
        adapter.notifyDataSetChanged();
        playListAnimation();
    }

    /**
     * Each row slides in from the right in list order; the 0.3f delay is a fraction of one row's
     * animation length, so with a 300 ms animation each row starts 90 ms after the one before.
     */
    public final void playListAnimation() {
        //获取资源文件
        Animation animation = AnimationUtils.loadAnimation(this, AnimationResIds.base_item_animation_from_right);
        //获取布局动画控制器
        LayoutAnimationController layoutAnimation = new LayoutAnimationController(animation);
        //设置布局动画显示顺序
        layoutAnimation.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //设置动画显示执行时间间隔
        layoutAnimation.setDelay(0.3f);
        //为列表添加动画效果
        appList.setLayoutAnimation(layoutAnimation);
    }

    public void uninstallApp(int position) {
        // ACTION_DELETE needs a package:<name> URI; the row is only dropped later, when the
        // receiver sees the removal broadcast.
        Uri uri = Uri.fromParts("package", apps.get(position).packageName, null);
        startActivity(new Intent(Intent.ACTION_DELETE, uri));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * 监听app卸载情况的广播接收器
     */
    public class PackageRemovedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收卸载广播
            if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED) && adapter != null) {
                // Without data there is no package name to match.
                if (intent.getData() == null) {
                    return;
                }
                // 获取卸载包名
                String packageName = intent.getData().getSchemeSpecificPart();
                // Only the first row with this package name is removed, and the method returns at
                // once, so the loop never runs on over the shortened list.
                for (int i = 0; i < adapter.items.size(); i++) {
                    // 判断包名是否相等,是则刷新应用列表
                    if (adapter.items.get(i).packageName.equals(packageName)) {
                        adapter.items.remove(adapter.items.get(i));
                        adapter.notifyItemRemoved(i);
                        // Rebinds every remaining row so their positions match again; e.g.
                        // removing index 2 of 5 rebinds rows 0 to 3.
                        adapter.notifyItemRangeChanged(0, adapter.items.size());
                        return;
                    }
                }
            }
        }
    }
}
