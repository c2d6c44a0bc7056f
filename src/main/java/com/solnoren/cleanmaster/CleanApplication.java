package com.solnoren.cleanmaster;

import android.app.Application;

/**
 * Hands CleanUtils the application context before any screen starts.
 */
public class CleanApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CleanUtils.init(this);
    }
}
