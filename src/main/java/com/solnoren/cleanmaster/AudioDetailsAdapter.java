package com.solnoren.cleanmaster;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solnoren.lib_deep_clean.activity.MediaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists files with a checkbox each, and the selection is keyed by list position rather than by
 * file. Every position that can be bound needs an entry in checkedStates. Otherwise get() returns
 * null and unboxing it throws.
 */
public class AudioDetailsAdapter extends RecyclerView.Adapter {
    public SelectionListener listener;
    public final Context context;
    public ArrayList<File> files;
    public HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    public boolean showIcons = false;

    /**
     * All four ids must exist in the item_audio_details layout, or the matching field is null and
     * the first bind throws.
     */
    public static class AudioDetailsViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView sizeView;

        public AudioDetailsViewHolder(@NonNull View view) {
            super(view);
            this.nameView = view.findViewById(ViewIds.audio_details_name);
            this.checkBox = view.findViewById(ViewIds.audio_details_cb);
            this.sizeView = view.findViewById(ViewIds.audio_details_size);
            this.iconView = view.findViewById(ViewIds.audio_details_icon);
        }
    }

    public interface SelectionListener {
    }

    public AudioDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioDetailsViewHolder(LayoutInflater.from(parent.getContext()).inflate(DeepCleanLayouts.item_audio_details, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final AudioDetailsViewHolder holder = (AudioDetailsViewHolder) viewHolder;
        holder.nameView.setText(this.files.get(position).getName());
        // Reads the file's length from disk on every bind. A missing file reports 0 bytes.
        holder.sizeView.setText(Formatter.formatFileSize(this.context, new File(this.files.get(position).getAbsolutePath()).length()));
        if (this.showIcons) {
            Glide.with(this.context).load(this.files.get(position).getAbsoluteFile()).into(holder.iconView);
        }
        // Set on every bind because the holder may be recycled and still show the previous row's
        // state.
        holder.checkBox.setChecked(this.checkedStates.get(position));
        // Both lambdas capture position, so they go stale when positions shift after a removal.
        // removeByPath rebinds the remaining rows for this reason.
        holder.checkBox.setOnClickListener(view -> onCheckBoxClicked(holder, position, view));
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, position, view));
    }

    /**
     * The listener must be a MediaActivity; any other SelectionListener throws ClassCastException
     * here.
     */
    private void onCheckBoxClicked(AudioDetailsViewHolder holder, int position, View view) {
        // Sets the box from the map's old value inverted, so the box ends up matching the map's
        // new value whatever the click did to it.
        holder.checkBox.setChecked(!this.checkedStates.get(position));
        this.checkedStates.put(position, !this.checkedStates.get(position));
        if (this.listener != null) {
            ((MediaActivity) this.listener).updateSelectionState(position);
        }
    }

    private void onItemClicked(AudioDetailsViewHolder holder, int position, View view) {
        holder.checkBox.setChecked(!this.checkedStates.get(position));
        this.checkedStates.put(position, !this.checkedStates.get(position));
        if (this.listener != null) {
            ((MediaActivity) this.listener).updateSelectionState(position);
        }
    }

    // All files start out selected.
    public void setFiles(ArrayList<File> files) {
        // The list is held by reference, so later changes to it show up here. Every index from 0
        // to size-1 starts selected, and no entry of an earlier list stays.
        this.files = files;
        this.checkedStates.clear();
        for (int i = 0; i < files.size(); i++) {
            this.checkedStates.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Sums the byte lengths of the checked files before formatting. For example, checked files of
     * 1000 and 2000 bytes give 3000. With nothing checked, the result is the formatted 0.
     */
    public String getSelectedSize() {
        long size = 0;
        for (Map.Entry<Integer, Boolean> entry : this.checkedStates.entrySet()) {
            if (entry.getValue()) {
                size += new File(this.files.get(entry.getKey()).getAbsolutePath()).length();
            }
        }
        return Formatter.formatFileSize(this.context, size);
    }

    // Removes the first file with the given path and clears the whole selection.
    public synchronized void removeByPath(String path) {
        // Removes only the first file whose absolute path equals path.
        int i = 0;
        while (true) {
            if (i >= this.files.size()) {
                break;
            }
            if (this.files.get(i).getAbsolutePath().equals(path)) {
                this.files.remove(this.files.get(i));
                notifyItemRemoved(i);
                // Rebinds every remaining row so its click lambdas capture the new position.
                notifyItemRangeChanged(0, this.files.size());
                break;
            }
            i++;
        }
        // Runs even when nothing matched. Old keys would now point at shifted files, so the
        // selection is rebuilt with every file unchecked.
        this.checkedStates.clear();
        for (int j = 0; j < this.files.size(); j++) {
            this.checkedStates.put(j, false);
        }
    }

    @Override
    public int getItemCount() {
        // Before setFiles runs the list is null, and a count of 0 keeps onBindViewHolder from
        // touching it.
        if (this.files == null) {
            return 0;
        }
        return this.files.size();
    }
}
