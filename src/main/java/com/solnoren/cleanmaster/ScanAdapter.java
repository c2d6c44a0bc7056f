/*
 * Supplies AppRowAdapter with rows from the public data list and a grid cell layout. It hands each
 * tapped position on to whichever listener the screen set.
 */
package com.solnoren.cleanmaster;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The CPU cooler's grid of running apps; a tap calls listener.refreshSelectState.
 */
public class ScanAdapter extends AppRowAdapter {
    public List<NotificationAppInfo> data = new ArrayList<>();
    public ScanAdapterListener listener;

    public interface ScanAdapterListener {
        void refreshSelectState(int position);
    }

    public ScanAdapter(Context context) {
        super(R.layout.item_app_grid);
    }

    @Override
    public List<NotificationAppInfo> rows() {
        return data;
    }

    @Override
    public void rowTapped(int position) {
        // There is no null check, so listener must be set before the first tap reaches a row.
        listener.refreshSelectState(position);
    }
}
