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
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<NotificationItem> items = new ArrayList<>();
    public HashMap<Integer, Boolean> selectedMap = new HashMap<>();
    public OnSelectionChangedListener listener;

    public interface OnSelectionChangedListener {
        void updateSelectAllState(int selectedCount);
    }

    public void setData(List<NotificationItem> items) {
    }

    public boolean isAllSelected() {
        return false;
    }

    public void removeItem(String key) {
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
