package com.solnoren.cleanmaster;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Sets the status bar colour and the layout, then runs the hooks in a fixed order: view hooks
 * (findViews, initViews), loadData, listener hooks (setListeners, bindListeners), then data hooks
 * (initView, initData, bindData). Every hook is empty unless a screen overrides it. Where screens
 * use several names for one thing, each name calls the next and the last one does the work.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, getThemeColor().colorRes));
        setContentView(getLayoutId());
        findViews();
        initViews();
        loadData();
        setListeners();
        bindListeners();
        runDataHooks();
    }

    /**
     * BaseTitleActivity holds these back until its animation has ended.
     */
    public void runDataHooks() {
        initView();
        initData();
        bindData();
    }

    public abstract int getLayoutId();

    public void findViews() {
    }

    public void initViews() {
    }

    public void loadData() {
    }

    public void setListeners() {
    }

    public void bindListeners() {
    }

    public void initView() {
    }

    public void initData() {
    }

    public void bindData() {
    }

    public ThemeColor getThemeColor() {
        return getTitleTheme();
    }

    public ThemeColor getTitleTheme() {
        return getTitleBarStyle();
    }

    public ThemeColor getTitleBarStyle() {
        return getStatusBarStyle();
    }

    public ThemeColor getStatusBarStyle() {
        return ThemeColor.PURPLE;
    }

    public void launch(Intent intent) {
        openActivity(intent);
    }

    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    public void launch(Context context, Class<?> screen) {
        openActivity(context, screen);
    }

    public void openActivity(Context context, Class<?> screen) {
        openActivity(new Intent(context, screen));
    }

    public void openForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }
}
