/*
 * Adapter for the log group: it inherits all row, selection and size logic and forwards each
 * selection change to selectListener.
 */
package com.solnoren.cleanmaster;

import android.content.Context;

/**
 * The log group's rows; JunkAdapter does the work.
 */
public class LogJunkAdapter extends JunkAdapter {
    public LogSelectListener selectListener;

    public interface LogSelectListener {
        void refreshLogSelection();
    }

    public LogJunkAdapter(Context context) {
        super(context);
    }

    @Override
    public void onSelectionChanged() {
        // selectListener must be assigned before the first tap, since it is called
        // unconditionally.
        selectListener.refreshLogSelection();
    }
}
