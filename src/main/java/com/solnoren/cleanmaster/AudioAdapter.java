/*
 * Shows the audio files in FileAdapter's data list, each row giving the file's name and its
 * current size on disk.
 */
package com.solnoren.cleanmaster;

import android.text.format.Formatter;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

/**
 * DeepCleanActivity's audio rows: file name and size.
 */
public class AudioAdapter extends FileAdapter {

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The anonymous subclass only makes the abstract ViewHolder concrete; views are looked up
        // again at each bind.
        return new RecyclerView.ViewHolder(inflate(parent, R.layout.item_audio)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The length is read with file.length() at each bind, so a file deleted since loading
        // shows 0 bytes.
        File file = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.audio_details_name)).setText(file.getName());
        ((TextView) holder.itemView.findViewById(R.id.audio_details_size)).setText(Formatter.formatFileSize(holder.itemView.getContext(), file.length()));
    }
}
