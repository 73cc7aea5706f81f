/*
 * Draws a drawable as grid lines between RecyclerView items and reserves space for them.
 * getItemOffsets gets the column count from getSpanCount and the item total from the adapter. It
 * then uses isLastRow and isLastColumn to give each item right space, bottom space, both or
 * neither; the header and footer flags shift the position those two checks see. onDraw paints a
 * line below and a line to the right of every attached child, sized from the drawable's intrinsic
 * width and height.
 */
package com.app.milier.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Its intrinsic width is the thickness of vertical lines and its intrinsic height the
	 * thickness of horizontal lines; a drawable with no intrinsic size reports -1 for both.
	 */
	private final Drawable divider;
    /**
     * When true, isLastColumn subtracts one from each position so the header does not count toward
     * the column pattern.
     */
    private final boolean hasHeader;
    /**
     * When true, isLastRow adds one to each position, so the last row is reached one item earlier.
     */
    private  final boolean hasFooter;

	public GridDividerItemDecoration(Context context, int dividerRes, boolean hasHeader, boolean hasFooter) {
        divider = context.getResources().getDrawable(dividerRes);
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
	}

    /**
     * Returns -1 for any layout manager other than the two grid types; that -1 never reaches a
     * modulo, because both position checks only compute inside the same two instanceof branches
     * and otherwise return false.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    /**
     * For grids and vertical staggered grids, columns repeat every spanCount items: with spanCount
     * 3 and a header, position 3 becomes 2 and (2 + 1) % 3 == 0, so it is last. For horizontal
     * staggered grids, childCount is rounded down to a multiple of spanCount, and every position
     * at or past that cut counts.
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(hasHeader){
            pos -= 1;
        }
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)// 如果是最后一列，则不需要绘制右边
                    return true;
            }
        }
        return false;
    }

    /**
     * Mirror of isLastColumn for rows. In grids and vertical staggered grids, childCount is
     * rounded down to a multiple of spanCount and positions at or past the cut are the last row:
     * with 10 items and spanCount 3 the cut is 9, so only position 9 qualifies, or positions 8 and
     * 9 when hasFooter adds one. Horizontal staggered grids use the every-spanCount-th test
     * instead.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if(hasFooter){
            pos += 1;
        }
        if (layoutManager instanceof GridLayoutManager) {
            childCount = childCount - childCount % spanCount;
            if (pos >= childCount)// 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - childCount % spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else {// StaggeredGridLayoutManager 且横向滚动
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs before the item views are drawn, so dividers sit beneath them; horizontal lines go
     * first and vertical lines are painted over their crossings.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * Walks only the attached children, not all adapter items, and draws a line under each one,
     * last row included. The line runs from the child's left margin to past its right margin by
     * the divider width, so it reaches across the neighbouring vertical line.
     */
    public void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);

        }
    }

    /**
     * Draws a line just outside each attached child's right margin, spanning the child's height
     * plus its top and bottom margins.
     */
    public void drawVerticalDividers(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * The item count comes from the adapter, so an adapter must be set before layout. Position 0
     * gets no space, a last-row item only right space, a last-column item only bottom space, and
     * every other item both. isLastRow is checked first, so an item that is in both the last row
     * and the last column gets right space only.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // 列数
        int spanCount = getSpanCount(parent);
        // 总数
        int childCount = parent.getAdapter().getItemCount();
        // 最后一行，不需要底部
        if (itemPosition == 0) {
            outRect.set(0, 0, 0, 0);
        } else if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }
    }
}
