/*
 * Holds the booster's running apps for AppRowAdapter. setItems replaces them and selects all, and
 * getSelectedSize and getTotalSize add up their sizes in the same whole-megabyte unit as
 * NotificationAppInfo.size.
 */
package com.solnoren.cleanmaster;

import java.util.ArrayList;
import java.util.List;

/**
 * The booster's list of running apps with their size in MB; a tap calls
 * listener.updateCheckState.
 */
public class BoosterAdapter extends AppRowAdapter {
    public List<NotificationAppInfo> items = new ArrayList<>();
    public Listener listener;

    public interface Listener {
        void updateCheckState(int position);
    }

    public BoosterAdapter() {
        super(R.layout.item_app_booster);
    }

    /** Shows the given apps, every one selected. */
    public void setItems(List<NotificationAppInfo> items) {
        this.items = items;
        // Old keys are cleared so entries past the end of the new list don't linger; every index
        // is then set true, so a new list starts fully selected.
        selectedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public long getSelectedSize() {
        long size = 0;
        for (int i = 0; i < items.size(); i++) {
            if (isSelected(i)) {
                // Example: sizes 12, 30 and 5 with the middle row unticked give 17.
                size += items.get(i).size;
            }
        }
        return size;
    }

    public long getTotalSize() {
        long size = 0;
        for (NotificationAppInfo app : items) {
            size += app.size;
        }
        return size;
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
