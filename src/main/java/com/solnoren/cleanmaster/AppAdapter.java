package com.solnoren.cleanmaster;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * First form: compiles for the screens that use it; its issue gives it its work.
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<AppInfo> data;

    public AppAdapter(Context context) {
    }

    public void setData(List<AppInfo> data) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new View(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

}
