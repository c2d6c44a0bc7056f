/*
 * Lists clearable notifications with a check box each and tracks selection in a map from row
 * position to checked state. setData selects all rows and rebuilds the list. removeItem drops one
 * row by key and shifts the selection entries below it up by one, so map keys keep matching
 * positions. Each check box tap stores the new state and reports the number of selected rows to
 * the listener.
 */
package com.solnoren.cleanmaster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The manager's rows. selectedMap is keyed by row position; setData selects every row.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NotificationItem> items = new ArrayList<>();
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    public OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void updateSelectAllState(int selectedCount);
    }

    public void setData(List<NotificationItem> items) {
        // The list is held, not copied, and removeItem changes it in place, so the caller's list
        // shrinks too.
        this.items = items;
        selectedMap.clear();
        for (int i = 0; i < items.size(); i++) {
            selectedMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        // True when no row is unchecked, so an empty list counts as all selected.
        return !selectedMap.containsValue(false);
    }

    /**
     * Removes the row of this key; the selection of the rows below moves up with them.
     */
    public void removeItem(String key) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).key.equals(key)) {
                items.remove(i);
                for (int j = i; j < items.size(); j++) {
                    // Example: removing row 1 of 4 copies entries 2 and 3 to keys 1 and 2, then
                    // removes key 3.
                    selectedMap.put(j, selectedMap.get(j + 1));
                }
                selectedMap.remove(items.size());
                // Notifying a single removal lets the item animator animate just that row instead
                // of running a full rebind.
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        CheckBox box = row.findViewById(R.id.notification_cb);
        box.setOnClickListener(v -> {
            // The box has already toggled itself when the click arrives, so its checked state is
            // the new value.
            selectedMap.put(holder.getAdapterPosition(), box.isChecked());
            // The count is taken over the whole map on each tap rather than adjusted by one.
            int count = 0;
            for (boolean selected : selectedMap.values()) {
                count += selected ? 1 : 0;
            }
            listener.updateSelectAllState(count);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationItem item = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.notification_icon)).setImageDrawable(item.appIcon);
        ((TextView) holder.itemView.findViewById(R.id.notification_app_name)).setText(item.appName);
        ((TextView) holder.itemView.findViewById(R.id.notification_content)).setText(item.content);
        ((CheckBox) holder.itemView.findViewById(R.id.notification_cb)).setChecked(selectedMap.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
