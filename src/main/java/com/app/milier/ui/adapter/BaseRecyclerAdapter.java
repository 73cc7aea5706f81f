/*
 * Base for RecyclerView adapters with an optional header at position 0 and footer at the last
 * position. Positions map to view type 1 for the header, 2 for the footer and 0 for items. The
 * footer test uses the subclass's getItemCount. Subclasses call bindClickListener while binding so
 * that row clicks reach the OnItemClickListener.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{

    protected final boolean hasHeader, hasFooter;
    protected final View headerView, footerView;
    protected OnItemClickListener listener;

    public BaseRecyclerAdapter() {
        this(false, null, false, null);
    }

    public BaseRecyclerAdapter(boolean hasHeader, View headerView, boolean hasFooter, View footerView) {
        this.hasHeader = hasHeader;
        this.headerView = headerView;
        this.hasFooter = hasFooter;
        this.footerView = footerView;
    }

    /**
     * The position is fixed when the row is bound, so a click reports the position from the latest
     * bind. The listener field is read on each click, so a listener set after binding still
     * receives clicks.
     */
    protected void bindClickListener(View itemView, final RecyclerView.ViewHolder holder, final int position) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onItemClick(view, holder, position);
                }
            }
        });

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public boolean isHeaderPosition(int position) {
        return hasHeader && position == 0;
    }

    public boolean isFooterPosition(int position) {
        return hasFooter && position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {

        // Header wins over footer: with both enabled and an item count of 1, position 0 is type 1.
        return isHeaderPosition(position) ? 1 : isFooterPosition(position) ? 2 : 0;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

}
