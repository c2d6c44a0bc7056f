/*
 * Base adapter for NotificationAppInfo rows with a checkbox. Subclasses supply the list through
 * rows() and the row layout through the constructor, and receive rowTapped after each tap.
 * Selection lives in selectedMap keyed by position, apart from the list, so it stays tied to
 * positions rather than apps when the rows change.
 */
package com.solnoren.cleanmaster;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * The row work the running-app lists share: icon, name, size (where the row has one) and the
 * select_cb box. A tap flips the row's selectedMap entry, shows it and hands the position on; a
 * rebind with a payload updates only the box.
 */
public abstract class AppRowAdapter extends RecyclerView.Adapter<AppRowAdapter.Holder> {
    /**
     * A position with no key counts as unselected.
     */
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    public final int rowLayout;

    public AppRowAdapter(int rowLayout) {
        this.rowLayout = rowLayout;
    }

    public abstract List<NotificationAppInfo> rows();

    /** Tells the screen that the row at position was tapped. */
    public abstract void rowTapped(int position);

    /**
     * Boolean.TRUE.equals turns a missing entry into false, so untouched positions read as
     * unselected.
     */
    public boolean isSelected(int position) {
        return Boolean.TRUE.equals(selectedMap.get(position));
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Holder holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, since a recycled holder may by then show another
            // row.
            int position = holder.getBindingAdapterPosition();
            // The entry is flipped and the box updated directly, without a rebind, before the
            // subclass is told.
            selectedMap.put(position, !isSelected(position));
            holder.box.setChecked(isSelected(position));
            rowTapped(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind; any payload, such as one passed to
        // notifyItemChanged, refreshes only the checkbox and leaves icon and texts as they are.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.box.setChecked(isSelected(position));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationAppInfo app = rows().get(position);
        holder.icon.setImageDrawable(app.getAppIcon());
        holder.name.setText(app.getAppName());
        // findViewById gives null when the row layout has no row_size, so the size line is skipped
        // for such layouts.
        if (holder.size != null) {
            // size is in whole megabytes, so it is scaled by 1000×1000 to bytes; for example 12
            // becomes 12,000,000 bytes, which formatFileSize shows as about 12 MB.
            holder.size.setText(Formatter.formatFileSize(holder.itemView.getContext(), app.size * 1000L * 1000L));
        }
        holder.box.setChecked(isSelected(position));
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;
        public final TextView size;
        public final CheckBox box;

        public Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.row_icon);
            name = view.findViewById(R.id.row_name);
            size = view.findViewById(R.id.row_size);
            box = view.findViewById(R.id.select_cb);
        }
    }
}
