package com.solnoren.cleanmaster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * PictureActivity's grid, the twin of AudioDetailsAdapter: it keeps that adapter's selection by
 * position (files, checkedStates, setFiles, getSelectedSize, removeByPath) and binds picture
 * cells instead. Tapping a cell or its box flips it and tells this class's own listener (the
 * inherited SelectionListener one stays unused). files starts empty, so the screen may read it
 * before any picture arrives.
 */
public class PictureDetailsAdapter extends AudioDetailsAdapter {
    public PictureAdapterListener listener;

    public interface PictureAdapterListener {
        void updateSelectionState(int position);
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final CheckBox checkBox;

        public PictureViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.picture_details_iv);
            checkBox = view.findViewById(R.id.picture_details_cb);
        }
    }

    public PictureDetailsAdapter(Context context) {
        super(context);
        files = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        PictureViewHolder holder = (PictureViewHolder) viewHolder;
        Glide.with(context).load(files.get(position)).into(holder.imageView);
        holder.checkBox.setChecked(checkedStates.get(position));
        // Like AudioDetailsAdapter, the position is captured; removeByPath rebinds the rows.
        View.OnClickListener flip = v -> {
            boolean checked = !checkedStates.get(position);
            checkedStates.put(position, checked);
            holder.checkBox.setChecked(checked);
            if (listener != null) {
                listener.updateSelectionState(position);
            }
        };
        holder.checkBox.setOnClickListener(flip);
        holder.itemView.setOnClickListener(flip);
    }
}
