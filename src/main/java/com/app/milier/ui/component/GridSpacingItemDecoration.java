/*
 * RecyclerView asks getItemOffsets for each child. The method takes the item's column, span width
 * and row from the grid's SpanSizeLookup, scales the dp spacing by the display density and splits
 * it between neighbouring cells. Each column gap then totals the spacing, and every column gets
 * the same total inset. The density is read on every call rather than stored.
 */
package com.app.milier.ui.component;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing in dp between the cells of a list or grid: spacing.left/right between columns,
 * spacing.top/bottom between rows. includeEdge also puts it along the outer edges. Columns come
 * from a GridLayoutManager's span lookup, so full-width header and footer rows count as one row;
 * any other layout manager is one column. With hasHeader the first row gets no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Values are in dp; the Rect passed in is stored, not copied, so changing it later changes the
     * offsets.
     */
    private final Rect spacing;
    private final boolean includeEdge;
    private final boolean hasHeader;

    public GridSpacingItemDecoration(int spacing, boolean includeEdge) {
        this(new Rect(spacing, spacing, spacing, spacing), includeEdge);
    }

    public GridSpacingItemDecoration(Rect spacing, boolean includeEdge) {
        this(spacing, includeEdge, false);
    }

    public GridSpacingItemDecoration(Rect spacing, boolean includeEdge, boolean hasHeader) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view without an adapter position and the header row both get zero offsets.
        if (position == RecyclerView.NO_POSITION || (hasHeader && position == 0)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // These defaults make any non-grid layout manager one column, with the row equal to the
        // position.
        int spanCount = 1;
        int column = 0;
        int spanSize = 1;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) layoutManager).getSpanSizeLookup();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            column = lookup.getSpanIndex(position, spanCount);
            spanSize = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spanCount);
        }
        // With a header, row 0 is the header, so the first row of cells is row 1.
        boolean firstRow = row == (hasHeader ? 1 : 0);

        float density = parent.getResources().getDisplayMetrics().density;
        // Example: 4 dp at density 3 gives 12 px.
        int left = Math.round(spacing.left * density);
        int top = Math.round(spacing.top * density);
        int right = Math.round(spacing.right * density);
        int bottom = Math.round(spacing.bottom * density);

        // each gap between two columns adds up to the spacing, and every column keeps the same width
        if (includeEdge) {
            // Example with 3 columns and 12 px: columns 0, 1 and 2 get left/right 12/4, 8/8 and
            // 4/12. Each inner gap is 12 and each column's total inset is 16. A full-width row
            // gets 12/12.
            outRect.left = left - column * left / spanCount;
            outRect.right = (column + spanSize) * right / spanCount;
            outRect.top = firstRow ? top : 0;
            outRect.bottom = bottom;
        } else {
            // Example with 3 columns and 12 px: columns 0, 1 and 2 get left/right 0/8, 4/4 and
            // 8/0. Each inner gap is 12 and each column's total inset is 8. Integer division can
            // be off by a pixel when spanCount does not divide the spacing.
            outRect.left = column * left / spanCount;
            outRect.right = right - (column + spanSize) * right / spanCount;
            // Every row after the first takes the top spacing as the gap above it; bottom stays 0,
            // so there is no gap at the bottom edge.
            outRect.top = firstRow ? 0 : top;
            outRect.bottom = 0;
        }
    }
}
