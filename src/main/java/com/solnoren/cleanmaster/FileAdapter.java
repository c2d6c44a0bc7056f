/*
 * Shows a list of files in a RecyclerView, one row per file, by loading each file into an image
 * view with Glide. setData swaps the whole list and asks for a full rebind, and getItemCount
 * reports zero while no list has been set, so the adapter can be attached before data arrives.
 * Subclasses can override the create and bind methods and reuse inflate for their own row layouts.
 */
package com.solnoren.cleanmaster;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * DeepCleanActivity's file lists: the files of data, each row a thumbnail unless a subclass binds
 * its own row.
 */
public class FileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null until setData runs; the list is held by reference, not copied.
     */
    public ArrayList<File> data;

    public void setData(ArrayList<File> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base row layout's root must be an ImageView, because onBindViewHolder casts itemView
        // to one.
        return new RecyclerView.ViewHolder(inflate(parent, R.layout.item_thumbnail)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Glide.with(holder.itemView.getContext()).load(data.get(position)).into((ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
