/*
 * Lists installed apps. AppAdapter's shared helpers create and fill the rows, and this adapter
 * then reveals and fills the install-date text and the uninstall button that those rows carry. An
 * uninstall tap is handed to the listener with the row's current position, so the removal itself
 * is left to whoever owns the listener. items starts empty, so the list shows nothing until it is
 * replaced.
 */
package com.solnoren.cleanmaster;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * AppActivity's rows: AppAdapter's row (icon, name, APK size) with the install date and an
 * uninstall button, which tells the listener the row's position.
 */
public class InstalledAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List<AppInfo> items = new ArrayList<>();
    public AppAdapterListener listener;

    public interface AppAdapterListener {
        void uninstallApp(int position);
    }

    public InstalledAppAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return AppAdapter.createRow(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AppInfo app = items.get(position);
        AppAdapter.bindRow(holder.itemView, app);
        TextView time = holder.itemView.findViewById(R.id.app_time);
        time.setVisibility(View.VISIBLE);
        // The date uses the device's date format for the context's locale.
        time.setText(DateFormat.getDateFormat(context).format(app.installTime));
        View uninstall = holder.itemView.findViewById(R.id.uninstall_btn);
        uninstall.setVisibility(View.VISIBLE);
        uninstall.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, not captured at bind, so it stays right after
                // rows above it are removed; it can be RecyclerView.NO_POSITION (-1) while the row
                // is being removed.
                listener.uninstallApp(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
