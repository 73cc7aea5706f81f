/*
 * Shows the list of point products that can be exchanged, with one header row before the products
 * and one footer row after them. RecyclerView calls onCreateViewHolder and onBindViewHolder, which
 * pass on to createItemViewHolder and bindItem. Those two turn a position in the list into either
 * the header view, the footer view or a product at index position minus one. Only inflated product
 * rows have their views bound and filled in by the holder. The header and footer views are handed
 * over as they are.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.bean.PointProductBean;
import com.app.milier.ui.component.SquaredImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyPointExchangeRecyclerViewAdapter extends BaseRecyclerAdapter {
    private List<PointProductBean> items;

    public MyPointExchangeRecyclerViewAdapter(View header, View footer,
                                              List<PointProductBean> items) {
        // Both the header flag and the footer flag are set, which matches the two extra rows that
        // getItemCount always adds.
        super(true, header, true, footer);
        this.items = items;
    }

    /**
     * View type 1 reuses the stored header view and type 2 reuses the stored footer view. Any
     * other type inflates a new product row, which is the only case where the holder binds its
     * fields.
     */
    public MyPointExchangeItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyPointExchangeItemViewHolder holder = null;
        if (viewType == 1) {
            holder = new MyPointExchangeItemViewHolder(headerView, false);
        } else if (viewType == 2) {
            holder = new MyPointExchangeItemViewHolder(footerView, false);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.point_product_list_item_component, parent, false);
            holder = new MyPointExchangeItemViewHolder(view, true);
        }
        return holder;
    }

    /**
     * The header takes position 0, so products are shifted by one. With 3 products, getItemCount
     * is 5, positions 1 to 3 bind items 0 to 2, and positions 0 and 4 are skipped. Only product
     * rows are passed to the base class's bindClickListener.
     */
    public void bindItem(MyPointExchangeItemViewHolder holder, int position) {
        if (!isHeaderPosition(position) && !isFooterPosition(position)) {
            holder.bind(items.get(position - 1));
            bindClickListener(holder.itemView, holder, position);
        }
    }

    @Override
    public boolean isHeaderPosition(int position) {
        return hasHeader && (position == 0);
    }

    @Override
    public boolean isFooterPosition(int position) {
        // The footer is the last position, so it moves down each time the list grows.
        return hasFooter && (position == getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Adds 2 no matter how many items there are, so an empty list still shows the header at 0
        // and the footer at 1.
        return items.size() + 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyPointExchangeItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    static class MyPointExchangeItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.point_product_cover)
        SquaredImageView mCover;
        @Bind(R.id.point_product_title)
        TextView mTitle;
        @Bind(R.id.point_product_value)
        TextView mValue;

        /**
         * bindView is false for the header and footer views, so the required-id lookup only runs
         * on inflated product rows.
         */
        public MyPointExchangeItemViewHolder(View view, boolean bindView) {
            super(view);
            if (bindView) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Starts loading the cover image with Picasso and sets the title and value text. It must
         * only be called on a holder built with bindView true, or the fields are null.
         */
        public void bind(PointProductBean point) {
            Picasso.with(mCover.getContext())
                    .load(point.coverUri)
                    .into(mCover);
            mTitle.setText(point.title);
            mValue.setText(point.value);
        }
    }
}
