/*
 * JunkAdapter calls onSelectionChanged, and this subclass passes it to selectListener, which must
 * be set beforehand.
 */
package com.solnoren.cleanmaster;

import android.content.Context;

/**
 * The temp group's rows; JunkAdapter does the work.
 */
public class TempJunkAdapter extends JunkAdapter {
    public TempSelectListener selectListener;

    public interface TempSelectListener {
        void refreshTempSelection();
    }

    public TempJunkAdapter(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged() {
        selectListener.refreshTempSelection();
    }
}
