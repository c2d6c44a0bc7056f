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
public class LogJunkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<JunkItem> items = new ArrayList<>();
    public HashMap<Integer, Boolean> selection = new HashMap<>();
    public LogSelectListener selectListener;

    public interface LogSelectListener {
        void refreshLogSelection();
    }

    public LogJunkAdapter(Context context) {
    }

    public void setItems(List<JunkItem> items) {
    }

    public String getSizeText() {
        return "";
    }

    public int getSelectedCount() {
        return 0;
    }

    public ArrayList<String> getSelectedPaths() {
        return new ArrayList<>();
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
