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

import com.solnoren.lib_deep_clean.activity.MediaActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Lists files with a checkbox each, and the selection is keyed by list position rather than by
 * file. Every position that can be bound needs an entry in checkedStates. Otherwise get() returns
 * null and booleanValue() throws.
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
            this.nameView = (TextView) view.findViewById(ViewIds.audio_details_name);
            this.checkBox = (CheckBox) view.findViewById(ViewIds.audio_details_cb);
            this.sizeView = (TextView) view.findViewById(ViewIds.audio_details_size);
            this.iconView = (ImageView) view.findViewById(ViewIds.audio_details_icon);
        }
    }

    public interface SelectionListener {
    }

    public AudioDetailsAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AudioDetailsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(DeepCleanLayouts.item_audio_details, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final AudioDetailsViewHolder audioDetailsViewHolder = (AudioDetailsViewHolder) viewHolder;
        audioDetailsViewHolder.nameView.setText(this.files.get(i).getName());
        // Reads the file's length from disk on every bind. A missing file reports 0 bytes.
        audioDetailsViewHolder.sizeView.setText(Formatter.formatFileSize(this.context, new File(this.files.get(i).getAbsolutePath()).length()));
        if (this.showIcons) {
            ImageLoader.with(this.context).load(this.files.get(i).getAbsoluteFile()).into(audioDetailsViewHolder.iconView);
        }
        // Set on every bind because the holder may be recycled and still show the previous row's
        // state.
        audioDetailsViewHolder.checkBox.setChecked(this.checkedStates.get(Integer.valueOf(i)).booleanValue());
        // Both lambdas capture i, so they go stale when positions shift after a removal.
        // removeByPath rebinds the remaining rows for this reason.
        audioDetailsViewHolder.checkBox.setOnClickListener(view -> onCheckBoxClicked(audioDetailsViewHolder, i, view));
        audioDetailsViewHolder.itemView.setOnClickListener(view -> onItemClicked(audioDetailsViewHolder, i, view));
    }

    /**
     * The listener must be a MediaActivity; any other SelectionListener throws ClassCastException
     * here.
     */
    private void onCheckBoxClicked(AudioDetailsViewHolder audioDetailsViewHolder, int i, View view) {
        // Sets the box from the map's old value inverted, so the box ends up matching the map's
        // new value whatever the click did to it.
        audioDetailsViewHolder.checkBox.setChecked(!this.checkedStates.get(Integer.valueOf(i)).booleanValue());
        this.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(!this.checkedStates.get(Integer.valueOf(i)).booleanValue()));
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            ((MediaActivity) selectionListener).updateSelectionState(i);
        }
    }

    private void onItemClicked(AudioDetailsViewHolder audioDetailsViewHolder, int i, View view) {
        audioDetailsViewHolder.checkBox.setChecked(!this.checkedStates.get(Integer.valueOf(i)).booleanValue());
        this.checkedStates.put(Integer.valueOf(i), Boolean.valueOf(!this.checkedStates.get(Integer.valueOf(i)).booleanValue()));
        SelectionListener selectionListener = this.listener;
        if (selectionListener != null) {
            ((MediaActivity) selectionListener).updateSelectionState(i);
        }
    }

    // All files start out selected.
    public void setFiles(ArrayList<File> files) {
        // The list is held by reference, so later changes to it show up here. Every index from 0
        // to size-1 starts selected, and no entry of an earlier list stays.
        this.files = files;
        this.checkedStates.clear();
        for (int i = 0; i < files.size(); i++) {
            this.checkedStates.put(Integer.valueOf(i), true);
        }
        notifyDataSetChanged();
    }

    /**
     * Sums the byte lengths of the checked files before formatting. For example, checked files of
     * 1000 and 2000 bytes give 3000. With nothing checked, the result is the formatted 0.
     */
    public String getSelectedSize() {
        long j = 0;
        for (Map.Entry<Integer, Boolean> entry : this.checkedStates.entrySet()) {
            if (entry.getValue().booleanValue()) {
                j += new File(this.files.get(entry.getKey().intValue()).getAbsolutePath()).length();
            }
        }
        return Formatter.formatFileSize(this.context, j);
    }

    // Removes the first file with the given path and clears the whole selection.
    public synchronized void removeByPath(String str) {
        // Removes only the first file whose absolute path equals str.
        int i = 0;
        while (true) {
            if (i >= this.files.size()) {
                break;
            }
            if (this.files.get(i).getAbsolutePath().equals(str)) {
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
        for (int i2 = 0; i2 < this.files.size(); i2++) {
            this.checkedStates.put(Integer.valueOf(i2), false);
        }
    }

    @Override
    public int getItemCount() {
        ArrayList<File> arrayList = this.files;
        // Before setFiles runs the list is null, and a count of 0 keeps onBindViewHolder from
        // touching it.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }
}
