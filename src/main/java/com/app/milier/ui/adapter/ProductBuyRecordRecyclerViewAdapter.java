/*
 * Shows a list of purchase records in a RecyclerView, with an optional header view and a footer
 * view around the records. onCreateViewHolder and onBindViewHolder forward to createItemViewHolder
 * and bindViewHolder, which pick a header, footer or inflated record row by view type and map an
 * adapter position back to a list index. The records list is shared with the caller: appendRecords
 * adds to it in place and announces the inserted range, while setRecords swaps it and redraws
 * everything. Each record row shows one order and opens the buyer's profile when its avatar or
 * user info view is tapped.
 */
package com.app.milier.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.milier.aladdin.R;
import com.app.milier.ui.activity.OtherUserActivity;
import com.app.milier.utils.AvatarUtil;
import com.app.milier.utils.DateUtils;
import com.app.milier.utils.DensityUtils;
import com.jalmerix.api.bean.ProductOrderBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductBuyRecordRecyclerViewAdapter extends BaseRecyclerAdapter {

    /**
     * Backing data read by getItemCount and bindViewHolder; a null list fails on the first size
     * call.
     */
    private List<ProductOrderBean> records;

    /**
     * Header and footer are both on, so adapter position 0 is the header and records start at
     * position 1.
     */
    public ProductBuyRecordRecyclerViewAdapter(View headerView, View footerView, List<ProductOrderBean> records) {
        super(true, headerView, true, footerView);
        this.records = records;
    }

    /**
     * No header, so hasHeader is false, the offsets below add nothing, and records start at
     * position 0.
     */
    public ProductBuyRecordRecyclerViewAdapter(View footerView, List<ProductOrderBean> records) {
        super(false, null, true, footerView);
        this.records = records;
    }

    /**
     * Header and footer holders wrap the views given to the constructor and skip binding, so their
     * annotated fields stay null; only the record layout is inflated and bound.
     */
    public ProductBuyRecordItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ProductBuyRecordItemViewHolder result;
        // 2: footer, 1: header
        if (viewType == 2) {
            result = new ProductBuyRecordItemViewHolder(footerView, false);
        } else if (viewType == 1) {
            result = new ProductBuyRecordItemViewHolder(headerView, false);
        } else {
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View recordItemView = inflater.inflate(R.layout.product_buy_record_list_item_component, parent, false);
            result = new ProductBuyRecordItemViewHolder(recordItemView, true);
        }
        return result;
    }

    /**
     * Header and footer positions have nothing to bind. For a record, the header offset is
     * removed: with a header, position 3 reads records.get(2); without one, records.get(3).
     */
    public void bindViewHolder(final ProductBuyRecordItemViewHolder holder, int position) {
        if (isHeaderPosition(position) || isFooterPosition(position)) return;
        ProductOrderBean record = records.get(position - (hasHeader ? 1 : 0));
        holder.bindOrder(record);
    }

    /**
     * The new items are added to the backing list in place, so that list must be mutable. The
     * range start is shifted past the header: with a header and 5 existing records, 3 new ones are
     * announced at positions 6 to 8.
     */
    public void appendRecords(List<ProductOrderBean> records) {
        int lastStartIndex = this.records.size();
        this.records.addAll(records);
        notifyItemRangeInserted(lastStartIndex + (hasHeader ? 1 : 0), records.size());
    }

    /**
     * Keeps the caller's list by reference, so later appendRecords calls add to that list.
     */
    public void setRecords(List<ProductOrderBean> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    /**
     * One slot per record plus one each for header and footer when enabled; 10 records with both
     * give 12.
     */
    @Override
    public int getItemCount() {
        int count = records.size();
        if (this.hasHeader)
            count++;
        if (this.hasFooter)
            count++;
        return count;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProductBuyRecordItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    /**
     * Used for data rows and for the header and footer; the annotated fields are filled only when
     * needBind is true.
     */
    static class ProductBuyRecordItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_user_nickname)
        TextView userNickname;
        @Bind(R.id.img_user_image)
        ImageView userAvatar;
        @Bind(R.id.tv_user_id)
        TextView userIdTv;
        @Bind(R.id.tv_buy_times)
        TextView buyTimeTv;
        @Bind(R.id.tv_raider_time)
        TextView raiderTimeTv;
        @Bind(R.id.tv_user_info)
        View userInfoTv;
        @Bind(R.id.tv_address)
        TextView addressTv;

        public ProductBuyRecordItemViewHolder(View itemView, boolean needBind) {
            super(itemView);
            if (needBind)
                ButterKnife.bind(this, itemView);
        }

        /**
         * Builds the avatar URL from avatarId, and Picasso scales it to 48dp wide, with a height
         * of 0 keeping the aspect ratio.
         */
        public void bindOrder(final ProductOrderBean order) {
            final AvatarUtil avatarUtil = new AvatarUtil(itemView.getContext());
            int imageSizePx = DensityUtils.dpToPx(itemView.getContext(), 48);
            Picasso.with(itemView.getContext())
                    .load(avatarUtil.getAvatarUrl(order.avatarId))
                    .resize(imageSizePx, 0)
                    .into(userAvatar);
            userNickname.setText(order.nickname);
            // Each bind installs new listeners that capture the current order, replacing those
            // from the row's previous record.
            userAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(userAvatar.getContext(), OtherUserActivity.class);
                    intent.putExtra("userId", order.userId);
                    intent.putExtra("userName", order.nickname);
                    intent.putExtra("avatar", order.avatarId);
                    userAvatar.getContext().startActivity(intent);
                }
            });
            userInfoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(userAvatar.getContext(), OtherUserActivity.class);
                    intent.putExtra("userId", order.userId);
                    intent.putExtra("userName", order.nickname);
                    intent.putExtra("avatar", order.avatarId);
                    userAvatar.getContext().startActivity(intent);
                }
            });
            // The purchase count is shown with a space on each side.
            buyTimeTv.setText(" " + order.timesBuy + " ");
            String raiderTime = DateUtils.formatDate(order.raiderTime);
            raiderTimeTv.setText(raiderTime);
        }
    }
}
