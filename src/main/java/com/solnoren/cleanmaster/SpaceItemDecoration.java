/*
 * RecyclerView asks getItemOffsets once for each child. The gap is set on both the right and the
 * bottom edges, so it separates items in a horizontal list and in a vertical one.
 */
package com.solnoren.cleanmaster;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given gap, in pixels, after every item but the last.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With 3 items, positions 0 and 1 get the gap and position 2 gets none.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.right = space;
            outRect.bottom = space;
        }
    }
}
