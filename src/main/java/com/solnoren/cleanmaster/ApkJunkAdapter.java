/*
 * Passes JunkAdapter's selection-change hook for the apk group on to selectListener, so the screen
 * can refresh its apk selection.
 */
package com.solnoren.cleanmaster;

import android.content.Context;

/**
 * The apk group's rows; JunkAdapter does the work.
 */
public class ApkJunkAdapter extends JunkAdapter {
    public ApkSelectListener selectListener;

    public interface ApkSelectListener {
        void refreshApkSelection();
    }

    public ApkJunkAdapter(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged() {
        // Needs selectListener set before the first selection change.
        selectListener.refreshApkSelection();
    }
}
