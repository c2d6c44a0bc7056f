/*
 * Passes JunkAdapter's selection-change hook for the big file group on to selectListener, so the
 * screen can refresh that selection.
 */
package com.solnoren.cleanmaster;

import android.content.Context;

/**
 * The big file group's rows; JunkAdapter does the work.
 */
public class BigFileJunkAdapter extends JunkAdapter {
    public BigFileSelectListener selectListener;

    public interface BigFileSelectListener {
        void refreshBigFileSelection();
    }

    public BigFileJunkAdapter(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged() {
        // Needs selectListener set before the first selection change.
        selectListener.refreshBigFileSelection();
    }
}
