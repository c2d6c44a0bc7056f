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
public class ScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NotificationAppInfo> data = new ArrayList<>();
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    public ScanAdapterListener listener;

    public interface ScanAdapterListener {
        void refreshSelectState(int position);
    }

    public ScanAdapter(Context context) {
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
