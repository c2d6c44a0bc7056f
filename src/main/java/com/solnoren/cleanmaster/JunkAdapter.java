/*
 * Base adapter for a group of junk rows. It keeps a position-keyed selection map alongside its own
 * copy of the items. setItems must run before any size, count or path query, because those read
 * the map at every index and expect an entry for each. The totals are recomputed from the map on
 * every call, so callers can read them from onSelectionChanged to refresh a group header.
 */
package com.solnoren.cleanmaster;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The work of the four junk group adapters: rows of name, size and check box, the selection keyed
 * by position, and its size, count and paths. Tapping a row flips its selection, then
 * onSelectionChanged lets the subclass call its own listener. A rebind with a payload updates only
 * the check box.
 */
public abstract class JunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<JunkItem> items = new ArrayList<>();
    /**
     * Holds one entry per index of items; setItems fills it, and a tap only flips an existing
     * entry.
     */
    public HashMap<Integer, Boolean> selection = new HashMap<>();

    public JunkAdapter(Context context) {
        this.context = context;
    }

    public abstract void onSelectionChanged();

    /** Takes a copy of the list, with every item selected. */
    public void setItems(List<JunkItem> items) {
        this.items = new ArrayList<>(items);
        selection.clear();
        // Every row starts selected, so the group total begins as the sum of all sizes.
        for (int i = 0; i < this.items.size(); i++) {
            selection.put(i, true);
        }
        notifyDataSetChanged();
    }

    public String getSizeText() {
        long bytes = 0;
        for (int i = 0; i < items.size(); i++) {
            // Example: items of 2 MB and 3 MB with only the second selected sum to 3 MB in bytes,
            // which formatFileSize renders in the device's unit style.
            bytes += selection.get(i) ? items.get(i).size : 0;
        }
        return Formatter.formatFileSize(context, bytes);
    }

    public int getSelectedCount() {
        // Counts by building the full path list, so each call makes one pass over all items.
        return getSelectedPaths().size();
    }

    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (selection.get(i)) {
                paths.add(items.get(i).path);
            }
        }
        return paths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_junk, parent, false)) {
        };
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // The position is taken at tap time, so a recycled holder flips the row it currently
            // shows.
            selection.put(position, !selection.get(position));
            ((CheckBox) v.findViewById(R.id.select_cb)).setChecked(selection.get(position));
            onSelectionChanged();
        });
        return holder;
    }

    /**
     * Every rebind sets the check box from the map. Only a rebind without a payload also refills
     * the name and size, so a payload notify refreshes the check state without touching the text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ((CheckBox) holder.itemView.findViewById(R.id.select_cb)).setChecked(selection.get(position));
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.junk_item_name)).setText(items.get(position).name);
        ((TextView) row.findViewById(R.id.junk_item_size)).setText(Formatter.formatFileSize(context, items.get(position).size));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
