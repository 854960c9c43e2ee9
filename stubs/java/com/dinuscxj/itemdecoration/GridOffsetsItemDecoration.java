/*
 * Small stand-in for the ItemDecoration library (com.dinuscxj.itemdecoration), written from this
 * app's callers, not from the library's source.
 */
package com.dinuscxj.itemdecoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the cells of a grid: a horizontal offset between columns and a vertical offset between
 * rows, none on the outer edges. The orientation (GRID_OFFSETS_HORIZONTAL 0 or
 * GRID_OFFSETS_VERTICAL 1) is that of the grid's scrolling.
 */
public class GridOffsetsItemDecoration extends RecyclerView.ItemDecoration {

    public static final int GRID_OFFSETS_HORIZONTAL = GridLayoutManager.HORIZONTAL;
    public static final int GRID_OFFSETS_VERTICAL = GridLayoutManager.VERTICAL;

    private int mOrientation;
    private int mHorizontalItemOffsets;
    private int mVerticalItemOffsets;

    public GridOffsetsItemDecoration(int orientation) {
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != GRID_OFFSETS_HORIZONTAL && orientation != GRID_OFFSETS_VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /** space in pixels between two columns */
    public void setHorizontalItemOffsets(int horizontalItemOffsets) {
        mHorizontalItemOffsets = horizontalItemOffsets;
    }

    /** space in pixels between two rows */
    public void setVerticalItemOffsets(int verticalItemOffsets) {
        mVerticalItemOffsets = verticalItemOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = layoutManager.getSpanCount();
        GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
        int spanIndex = lookup.getSpanIndex(position, spanCount);
        int spanSize = lookup.getSpanSize(position);
        int groupIndex = lookup.getSpanGroupIndex(position, spanCount);

        if (mOrientation == GRID_OFFSETS_VERTICAL) {
            // columns across, rows down
            outRect.left = spanIndex * mHorizontalItemOffsets / spanCount;
            outRect.right = mHorizontalItemOffsets - (spanIndex + spanSize) * mHorizontalItemOffsets / spanCount;
            outRect.top = groupIndex > 0 ? mVerticalItemOffsets : 0;
        } else {
            // rows across, columns to the right
            outRect.top = spanIndex * mVerticalItemOffsets / spanCount;
            outRect.bottom = mVerticalItemOffsets - (spanIndex + spanSize) * mVerticalItemOffsets / spanCount;
            outRect.left = groupIndex > 0 ? mHorizontalItemOffsets : 0;
        }
    }
}
