/*
 * Gives AppRowAdapter the battery screen's running-app list in the grid row layout and passes each
 * tap's position to listener, which must be set before the first tap.
 */
package com.solnoren.cleanmaster;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery saver's grid of running apps; a tap calls listener.updateCheckState.
 */
public class BatteryAdapter extends AppRowAdapter {
    public List<NotificationAppInfo> items = new ArrayList<>();
    public Listener listener;

    public interface Listener {
        void updateCheckState(int position);
    }

    public BatteryAdapter(Context context) {
        // The context argument is not kept; only the layout id reaches the base class.
        super(R.layout.item_app_grid);
    }

    @Override
    public List<NotificationAppInfo> rows() {
        return items;
    }

    @Override
    public void rowTapped(int position) {
        listener.updateCheckState(position);
    }
}
