/*
 * RecyclerView adapter for share-order entries whose view holders are chosen by view type. Type 1
 * wraps the headerView field and type 2 wraps the footerView field, both used as given rather than
 * inflated. Any other type inflates the share-order list item layout. Only those inflated rows are
 * marked as items through the holder's second argument.
 */
package com.app.milier.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.milier.aladdin.R;
import com.jalmerix.api.bean.ShareOrderBean;

import java.util.List;

public class ShareOrderAdapter extends ShareOrderRecyclerViewAdapter {

    public ShareOrderAdapter(View footerView, List<ShareOrderBean> items) {
        super(footerView, items);
    }

    public ShareOrderItemViewHolder createItemHolder(ViewGroup parent, int viewType) {

        View view;
        ShareOrderItemViewHolder holder;

        if (viewType == 1) {
            holder = new ShareOrderItemViewHolder(headerView, false);
        } else if(viewType == 2) {
            holder = new ShareOrderItemViewHolder(footerView, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_share_order_list_item_component, parent, false);
            holder = new ShareOrderItemViewHolder(view, true);
        }

        return holder;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }
}
