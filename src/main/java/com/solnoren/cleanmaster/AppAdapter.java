/*
 * Shows a list of AppInfo as RecyclerView rows. setData swaps in the list and redraws every row.
 * Each row is inflated by createRow and filled by bindRow; both are static, so another adapter can
 * build and fill the same item_app row without this class's data.
 */
package com.solnoren.cleanmaster;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * DeepCleanActivity's app-junk rows: icon, name and junk size. InstalledAppAdapter shares the row.
 */
public class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<AppInfo> data;

    public AppAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<AppInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public static RecyclerView.ViewHolder createRow(ViewGroup parent) {
        // The anonymous subclass only makes the abstract ViewHolder concrete; views are looked up
        // again at each bind rather than kept in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false)) {
        };
    }

    /**
     * The size text is app.getSize() formatted as bytes, so it means whatever the loader stored
     * there: APK length or external cache size.
     */
    public static void bindRow(View row, AppInfo app) {
        ((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.icon);
        ((TextView) row.findViewById(R.id.app_name)).setText(app.name);
        ((TextView) row.findViewById(R.id.app_item_size)).setText(Formatter.formatFileSize(row.getContext(), app.getSize()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createRow(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRow(holder.itemView, data.get(position));
    }

    @Override
    public int getItemCount() {
        // data stays null until setData is called, so the list shows no rows until then.
        return data == null ? 0 : data.size();
    }
}
